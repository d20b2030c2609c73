// Stand-in for media3's Util.constrainValue: a value kept within min..max.
package app.math

object RangeUtils {
    fun constrain(value: Long, min: Long, max: Long): Long = maxOf(min, minOf(value, max))
}
