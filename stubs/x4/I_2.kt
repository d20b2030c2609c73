// Stand-in for the Play-services measurement holder that flag suppliers touch before reading a
// flag; the service can't be had, so there is nothing in it to load.
package x4

class I_2 private constructor() {
    companion object {
        @JvmField
        val a = I_2()
    }
}
