// Stand-in for Pigeon's reply handler, merged by kind: hands the Dart side's reply to the caller's
// callback.
package replies

import g8.c_2

open class ReplyAdapter(private val callback: c_2, private val kind: Int) {
    fun reply(message: Any?) = callback.r(message)
}
