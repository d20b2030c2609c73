// Stand-in for Play-services measurement's zzrg: flags of a service that can't be had here, each
// at its default (off, or 0).
package com.google.android.gms.internal.measurement

object zzrg {
    fun zzb(): Boolean = false
}
