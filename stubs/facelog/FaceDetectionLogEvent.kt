// Stand-in for ML Kit's face-detection log event: the detector type, its options, the error code
// and whether the event is the detector's creation (1) or not (0).
package facelog

import com.google.android.gms.internal.mlkit_vision_face_bundled.zzmj
import com.google.android.gms.internal.mlkit_vision_face_bundled.zznf
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzng

data class FaceDetectionLogEvent(val type: zznf, val options: zzmj.Options, val errorCode: zzng, val isCreate: Int)
