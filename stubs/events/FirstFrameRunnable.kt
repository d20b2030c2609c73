// Stand-in for media3's posted first-frame event: tells the dispatcher's listener that the first
// frame reached the output at the time given.
package events

import video.VideoEventDispatcher

class FirstFrameRunnable(
    private val dispatcher: VideoEventDispatcher, private val output: Any?, private val renderTimeMs: Long,
) : Runnable {
    override fun run() = dispatcher.listener.onRenderedFirstFrame(output, renderTimeMs)
}
