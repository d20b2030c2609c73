// Stand-in for the message types DispatchTask names without an import: a message whose code and
// payload go to a handler with the reply callback (their library is unclear), and media3's
// MediaPeriodId (PeriodId): the period of the timeline that a queued media period plays.
package app.dispatch

import reply.Callback

class Message(val code: Int, val payload: Any?)

fun interface MessageHandler {
    fun handle(code: Int, payload: Any?, callback: Callback?)
}

class PeriodId(val periodUid: Any)
