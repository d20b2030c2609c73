// Stand-in for Play-services measurement's zzrj: flags of a service that can't be had here, each
// at its default (off, or 0).
package com.google.android.gms.internal.measurement

object zzrj {
    fun zze(): Boolean = false

    fun zzf(): Boolean = false

    fun zzg(): Boolean = false
}
