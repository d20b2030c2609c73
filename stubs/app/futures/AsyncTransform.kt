// Stand-in for CameraX's AsyncFunction: turns an input into a future.
package app.futures

import app.concurrent.Payload

interface AsyncTransform {
    fun apply(input: Any?): Payload
}
