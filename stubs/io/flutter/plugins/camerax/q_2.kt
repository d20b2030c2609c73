// Stand-in for the camerax plugin's take-picture callback: the saved file's path, or the error.
package io.flutter.plugins.camerax

import E.Y_2

interface q_2 {
    fun e(error: Y_2)

    fun success(path: String)
}
