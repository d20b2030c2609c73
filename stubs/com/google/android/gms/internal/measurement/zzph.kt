// Stand-in for Play-services measurement's zzph: flags of a service that can't be had here, each
// at its default (off, or 0).
package com.google.android.gms.internal.measurement

object zzph {
    fun zzb(): Boolean = false

    fun zzd(): Boolean = false
}
