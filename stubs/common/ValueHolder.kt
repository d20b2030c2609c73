// Stand-in for a four-value holder (its library is unclear) that the code uses both as CameraX's
// audio-settings builder and as WorkManager's set of constraint trackers; build() gives the four
// values as they stand.
package common

class ValueHolder(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    fun build(): Any = listOf(first, second, third, fourth)
}
