// Stand-in for the camerax plugin's LiveData Flutter API pieces: the supported types (L_2), the
// message that carries one (M_2) and the API, which holds its messenger (o_2).
package io.flutter.plugins.camerax

enum class L_2 { CAMERA_STATE, ZOOM_STATE }

class M_2 {
    @JvmField
    var a: L_2? = null
}

class o_2(@JvmField val a: g8.BinaryMessenger)
