// Stand-in for a Play-services measurement lookup of a value by two names (which one is unclear).
package x4

interface f_2 {
    fun a(name: String?, value: String?): String?
}
