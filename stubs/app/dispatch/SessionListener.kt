// Stand-in for media3 RTSP's period listener (told to post an update), and the DRM event
// dispatcher a session is acquired and released with.
package app.dispatch

interface SessionListener {
    fun postUpdate()
}

class EventRelay
