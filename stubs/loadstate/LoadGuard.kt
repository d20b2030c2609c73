// Stand-in for media3's SntpClient state that a finished load is checked against: whether the
// client is initialized, read and written under its lock.
package loadstate

object LoadGuard {
    @JvmField
    val lock = Any()

    @JvmStatic
    var enabled = false
}
