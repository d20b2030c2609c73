// Stand-in for Play-services measurement's zzqo: flags of a service that can't be had here, each
// at its default (off, or 0).
package com.google.android.gms.internal.measurement

object zzqo {
    fun zzf(): Boolean = false
}
