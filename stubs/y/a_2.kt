// Stand-in for CameraX's CameraDevice helper: closes a device.
package y

import android.hardware.camera2.CameraDevice

object a_2 {
    @JvmStatic
    fun a(device: CameraDevice) = device.close()
}
