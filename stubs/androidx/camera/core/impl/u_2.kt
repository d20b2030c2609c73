// Stand-in for a CameraX interface under its short name u_2 that gives a config (which one is
// unclear).
package androidx.camera.core.impl

interface u_2 {
    fun m(): I_2
}
