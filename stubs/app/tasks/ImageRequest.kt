// Stand-in for a CameraX image reader (an ImageReaderProxy) that a posted task announces.
package app.tasks

import androidx.camera.core.impl.V_2

abstract class ImageRequest : V_2
