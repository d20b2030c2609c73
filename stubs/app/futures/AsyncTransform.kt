// Stand-in for CameraX's AsyncFunction: turns an input into a future.
package app.futures

import com.google.common.util.concurrent.ListenableFuture

interface AsyncTransform {
    fun apply(input: Any?): ListenableFuture<*>
}
