// Stand-in for sqflite's log level: a() tells whether a level asks for verbose logs (2 and up).
package X6

object a_2 {
    @JvmStatic
    fun a(level: Any?): Boolean = level is Int && level >= 2
}
