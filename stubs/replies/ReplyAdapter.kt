// Stand-in for Pigeon's reply handler, merged by kind: hands the Dart side's reply to the caller's
// callback.
package replies

import callbacks.ReplyCallback

class ReplyAdapter(private val callback: ReplyCallback, private val kind: Int) {
    fun reply(message: Any?) = callback.invoke(message)
}
