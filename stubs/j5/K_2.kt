// Stand-in for a library class (which one is unclear) whose shared instance b is loaded when a
// RetryPolicy is made without a kind.
package j5

class K_2 private constructor() {
    companion object {
        @JvmField
        val b = K_2()
    }
}
