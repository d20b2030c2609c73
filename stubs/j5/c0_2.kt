// Stand-in for a library class (which one is unclear) whose shared instance e is loaded when a
// RetryPolicy is made without a kind.
package j5

class c0_2 private constructor() {
    companion object {
        @JvmField
        val e = c0_2()
    }
}
