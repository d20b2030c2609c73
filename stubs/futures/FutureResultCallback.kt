// Guava's FutureCallback (served), the shape of CameraX's copy, under the name the code gives it.
package futures

typealias FutureResultCallback = com.google.common.util.concurrent.FutureCallback<Any?>
