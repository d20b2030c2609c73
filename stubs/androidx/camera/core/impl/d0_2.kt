// Stand-in for CameraX's Observable.Observer under the short name d0_2: a(value) is onNewData.
package androidx.camera.core.impl

fun interface d0_2 {
    fun a(value: Any?)
}
