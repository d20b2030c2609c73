// Stand-in for media3's Timeline and Timeline.Period: the uids of a timeline's periods, and a
// period filled in from it.
package timeline

class Timeline(private val periodUids: List<Any>) {
    fun isEmpty() = periodUids.isEmpty()

    fun getIndexOfPeriod(uid: Any?) = periodUids.indexOf(uid)

    fun getPeriod(index: Int, period: Period): Period {
        period.uid = periodUids[index]
        return period
    }
}

class Period {
    var uid: Any? = null
}
