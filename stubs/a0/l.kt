// Stand-in for a library listener (which one is unclear) that is handed an h_2 or a g_2.
package a0

interface l {
    fun d(value: h_2)

    fun e(value: g_2)
}
