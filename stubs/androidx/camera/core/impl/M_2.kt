// Stand-in for CameraX's deferrable surface (R8-merged under this name), with the step a posted
// task runs on it.
package androidx.camera.core.impl

interface M_2 {
    fun b()
}
