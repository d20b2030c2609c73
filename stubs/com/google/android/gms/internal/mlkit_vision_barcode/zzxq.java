// Stand-in for ML Kit's calendar date-time parcel: its number fields, its raw text (zzg) and
// whether it is in UTC (zzh).
package com.google.android.gms.internal.mlkit_vision_barcode;

public interface zzxq {
    int zza();

    int zzb();

    int zzc();

    int zzd();

    int zze();

    int zzf();

    String zzg();

    boolean zzh();
}
