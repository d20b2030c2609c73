// Stand-in for CameraX's Config under its short name I_2: a set of options (f0_2 is one).
package androidx.camera.core.impl

interface I_2
