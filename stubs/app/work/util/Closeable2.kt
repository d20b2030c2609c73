// Stand-in for a CameraX resource that is released when done with.
package app.work.util

interface Closeable2 {
    fun release()
}
