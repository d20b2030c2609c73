// Stand-in for a Play-services string helper: the text followed by the number.
package com.google.android.gms.internal.mlkit_vision_barcode

object b_2 {
    @JvmStatic
    fun k(value: Int, text: String): String = text + value
}
