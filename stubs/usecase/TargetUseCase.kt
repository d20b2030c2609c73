// Stand-in for the CameraX use case whose config builder the code is, and the config it builds
// (over a copy of the builder's options).
package usecase

import androidx.camera.core.impl.f0_2
import androidx.camera.core.impl.y0_2

class TargetUseCase

class TargetUseCaseConfig(val config: f0_2) : y0_2
