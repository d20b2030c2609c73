// Stand-in for CameraX camera2's CameraDeviceCompat and CameraCaptureSessionCompat implementations:
// the device or session and, below API 28, the Handler holder its callbacks go to.
package compat

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice

class DeviceCompatApi28(@JvmField val device: CameraDevice, @JvmField val params: Any?)

class DeviceCompatLegacy(@JvmField val device: CameraDevice, @JvmField val params: e3.c_2)

class SessionCompatApi28(@JvmField val session: CameraCaptureSession, @JvmField val params: Any?)
