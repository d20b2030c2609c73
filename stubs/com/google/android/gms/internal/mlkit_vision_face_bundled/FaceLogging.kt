// Stand-in for ML Kit face detection's logging pieces: the detector options as set (zzst: minimum
// face size, classification, contour, landmark and performance modes, tracking), the builder of
// the options that are logged (zzmj) and their modes, the event types and error code, and the
// logger (zzse), which keeps what it is given.
package com.google.android.gms.internal.mlkit_vision_face_bundled

import facelog.FaceDetectionLogEvent

interface zzst {
    fun zza(): Float

    fun zzb(): Int

    fun zzc(): Int

    fun zzd(): Int

    fun zze(): Int

    fun zzf(): Boolean
}

enum class zzmk { ALL_CLASSIFICATIONS, NO_CLASSIFICATIONS }

enum class zzml { ALL_CONTOURS, NO_CONTOURS }

enum class zzmm { ALL_LANDMARKS, NO_LANDMARKS }

enum class zzmn { ACCURATE, FAST }

enum class zznf { TYPE_THICK }

enum class zznh { OPTIONAL_MODULE_FACE_DETECTION_CREATE }

interface zzng

class zzmj {
    private var classification: zzmk? = null
    private var contours: zzml? = null
    private var tracking: Boolean? = null
    private var landmarks: zzmm? = null
    private var minFaceSize: Float? = null
    private var performance: zzmn? = null

    fun zza(value: zzmk) { classification = value }

    fun zzb(value: zzml) { contours = value }

    fun zzc(value: Boolean) { tracking = value }

    fun zzd(value: zzmm) { landmarks = value }

    fun zze(value: Float) { minFaceSize = value }

    fun zzf(value: zzmn) { performance = value }

    fun zzk() = Options(classification, contours, tracking, landmarks, minFaceSize, performance)

    data class Options(
        val classification: zzmk?, val contours: zzml?, val tracking: Boolean?, val landmarks: zzmm?,
        val minFaceSize: Float?, val performance: zzmn?,
    )
}

class zzse {
    val logged = ArrayList<Pair<FaceDetectionLogEvent, zznh>>()

    fun zzc(event: FaceDetectionLogEvent, type: zznh) {
        logged.add(event to type)
    }
}
