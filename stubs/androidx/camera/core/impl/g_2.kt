// Stand-in for a CameraX holder under its short name g_2 (which one is unclear): holds the value
// it is given.
package androidx.camera.core.impl

class g_2(@JvmField val a: Any)
