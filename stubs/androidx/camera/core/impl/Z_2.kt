// Stand-in for CameraX's MutableConfig under the short name Z_2: a config whose options can be set.
package androidx.camera.core.impl

interface Z_2
