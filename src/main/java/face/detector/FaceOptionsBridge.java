/*
 * Converts FaceOptions into the ML Kit face detector options object. It also checks whether the
 * dynamite face module is installed locally and keeps the answer.
 */
package face.detector;

import com.google.android.gms.internal.mlkit_vision_face.zzjx;
import com.google.android.gms.internal.mlkit_vision_face.zzjy;
import com.google.android.gms.internal.mlkit_vision_face.zzjz;
import com.google.android.gms.internal.mlkit_vision_face.zzka;
import com.google.android.gms.internal.mlkit_vision_face.zzkb;
import com.google.android.gms.internal.mlkit_vision_face.zzkd;

import faceoptions.FaceOptions;

import mlcore.SharedContext;

import modules.ModuleVersions;

import java.util.concurrent.atomic.AtomicReference;

public abstract class FaceOptionsBridge {
    // 缓存 dynamite 人脸模块是否可用，只查询一次
    public static final AtomicReference<Boolean> dynamiteAvailability = new AtomicReference();

    // 模式取值 1、2 以外的映射为 UNKNOWN_*
    public static zzkd toDetectorOptions(FaceOptions options) {
        // Each mode maps 1 to the NO_ or FAST value and 2 to the ALL_ or ACCURATE value; for
        // example, contourMode 2 gives ALL_CONTOURS. Tracking and minimum face size are passed
        // through unchanged before zzk builds the result.
        zzjx builder = new zzjx();
        int landmarkMode = options.landmarkMode;
        builder.zzd(landmarkMode != 1 ? landmarkMode != 2 ? zzka.UNKNOWN_LANDMARKS : zzka.ALL_LANDMARKS : zzka.NO_LANDMARKS);
        int classificationMode = options.classificationMode;
        builder.zza(classificationMode != 1 ? classificationMode != 2 ? zzjy.UNKNOWN_CLASSIFICATIONS : zzjy.ALL_CLASSIFICATIONS : zzjy.NO_CLASSIFICATIONS);
        int performanceMode = options.performanceMode;
        builder.zzf(performanceMode != 1 ? performanceMode != 2 ? zzkb.UNKNOWN_PERFORMANCE : zzkb.ACCURATE : zzkb.FAST);
        int contourMode = options.contourMode;
        builder.zzb(contourMode != 1 ? contourMode != 2 ? zzjz.UNKNOWN_CONTOURS : zzjz.ALL_CONTOURS : zzjz.NO_CONTOURS);
        builder.zzc(options.trackingEnabled);
        builder.zze(options.minFaceSize);
        return builder.zzk();
    }

    public static boolean isDynamiteAvailable() {
        AtomicReference atomicReference = dynamiteAvailability;
        if (atomicReference.get() != null) {
            return (Boolean) atomicReference.get();
        }
        // The module counts as available when its local version is above 0; the answer is stored
        // on the first call, so a module installed later is not seen while the stored value
        // remains.
        Boolean valueOf = ModuleVersions.getLocalVersion(SharedContext.getInstance().getContext(), "com.google.mlkit.dynamite.face") > 0;
        atomicReference.set(valueOf);
        return valueOf;
    }
}
