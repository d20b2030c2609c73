// Stand-in for the listener CameraX's surface processor hands with its input surface: the
// processor, the texture and the surface made on it, to be released when the request ends.
package app.surface

import android.graphics.SurfaceTexture
import android.view.Surface
import processing.SurfaceRenderer

class SurfaceFrameListener(val processor: SurfaceRenderer, val texture: SurfaceTexture, val surface: Surface)
