// Stand-in for a library's consumer of one value (which library is unclear).
package A8

interface a_2 {
    fun accept(value: Any?)
}
