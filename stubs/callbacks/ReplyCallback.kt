// Stand-in for a Pigeon caller's callback, merged by kind; kind 28 is the camerax plugin's
// orientation report, which ignores the reply.
package callbacks

class ReplyCallback(private val kind: Int) : g8.c_2 {
    override fun r(reply: Any?) {}
}
