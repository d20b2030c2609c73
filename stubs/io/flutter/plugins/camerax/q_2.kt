// Stand-in for the camerax plugin's take-picture callback: the saved file's path, or the error.
package io.flutter.plugins.camerax

import E.ImageCaptureException

interface q_2 {
    fun e(error: ImageCaptureException)

    fun success(path: String)
}
