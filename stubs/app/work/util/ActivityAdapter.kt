// Stand-in for CameraX's SurfaceOutput.Event: an output surface asks to be closed.
package app.work.util

import processing.SurfaceOutput

class ActivityAdapter(val output: SurfaceOutput)
