// Stand-in for Play-services measurement's zzpb: flags of a service that can't be had here, each
// at its default (off, or 0).
package com.google.android.gms.internal.measurement

object zzpb {
    fun zzX(): Long = 0L

    fun zzU(): Long = 0L

    fun zzH(): Boolean = false

    fun zzF(): Boolean = false

    fun zzs(): Boolean = false

    fun zzZ(): Boolean = false

    fun zzam(): Boolean = false

    fun zzC(): Long = 0L

    fun zzv(): Boolean = false

    fun zzW(): Long = 0L

    fun zza(): Boolean = false

    fun zzY(): Long = 0L

    fun zzb(): Boolean = false

    fun zzG(): Boolean = false

    fun zze(): Boolean = false

    fun zzac(): Long = 0L

    fun zzah(): Boolean = false
}
