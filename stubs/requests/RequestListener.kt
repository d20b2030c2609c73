// Stand-in for flutter_local_notifications' permission-request progress listener: told that a
// request is already in progress.
package requests

interface RequestListener {
    fun onRequestInProgress()
}
