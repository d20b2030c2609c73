// Stand-in for a CameraX session (which one is unclear): the future that completes when it is
// ready.
package app.camera

import com.google.common.util.concurrent.ListenableFuture

class CameraSession(val readyFuture: ListenableFuture<*>)
