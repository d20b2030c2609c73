// Stand-in for ML Kit face detection's internal detector options (its builder zzjx, the built
// options zzkd and the mode enums): the builder holds each value it is given.
package com.google.android.gms.internal.mlkit_vision_face

enum class zzjy { UNKNOWN_CLASSIFICATIONS, ALL_CLASSIFICATIONS, NO_CLASSIFICATIONS }

enum class zzjz { UNKNOWN_CONTOURS, ALL_CONTOURS, NO_CONTOURS }

enum class zzka { UNKNOWN_LANDMARKS, ALL_LANDMARKS, NO_LANDMARKS }

enum class zzkb { UNKNOWN_PERFORMANCE, ACCURATE, FAST }

class zzkd(
    val landmarks: zzka?, val classifications: zzjy?, val performance: zzkb?, val contours: zzjz?,
    val tracking: Boolean, val minFaceSize: Float,
)

class zzjx {
    private var landmarks: zzka? = null
    private var classifications: zzjy? = null
    private var performance: zzkb? = null
    private var contours: zzjz? = null
    private var tracking = false
    private var minFaceSize = 0f

    fun zzd(value: zzka) { landmarks = value }
    fun zza(value: zzjy) { classifications = value }
    fun zzf(value: zzkb) { performance = value }
    fun zzb(value: zzjz) { contours = value }
    fun zzc(value: Boolean) { tracking = value }
    fun zze(value: Float) { minFaceSize = value }
    fun zzk() = zzkd(landmarks, classifications, performance, contours, tracking, minFaceSize)
}
