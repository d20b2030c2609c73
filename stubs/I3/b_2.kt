// Stand-in for a library's provider (which library is unclear): get() gives the value.
package I3

interface b_2 {
    fun get(): Any?
}
