// Stand-in for Play-services measurement's zzjp, whose two static calls hand a request on to the
// measurement service; that service can't be had here, so nothing is handed on.
package com.google.android.gms.measurement.internal

import android.os.Bundle
import x4.C1_2
import x4.O_2
import x4.Q1_2

class zzjp {
    companion object {
        @JvmStatic
        fun zzd(host: zzjp?, appId: String?, request: C1_2?, callback: O_2?) {}

        @JvmStatic
        fun zzI(host: zzjp?, bundle: Bundle?, appId: String?, info: Q1_2?) {}
    }
}
