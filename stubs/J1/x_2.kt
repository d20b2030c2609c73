// Stand-in for a library interface (which one is unclear) with the two calls a() and g().
package J1

interface x_2 {
    fun a()

    fun g()
}
