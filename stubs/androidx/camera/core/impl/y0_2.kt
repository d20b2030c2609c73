// Stand-in for CameraX's UseCaseConfig under the short name y0_2: the finished config of a use case.
package androidx.camera.core.impl

interface y0_2
