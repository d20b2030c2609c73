// Stand-in for a Dagger-style Provider: get() gives an instance.
package l6

interface b_2 {
    fun get(): Any?
}
