// Stand-in for Play-services measurement's zzqr: flags of a service that can't be had here, each
// at its default (off); zzb() has nothing to set up.
package com.google.android.gms.internal.measurement

object zzqr {
    fun zzj(): Boolean = false

    fun zzb() {}
}
