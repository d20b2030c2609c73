// Stand-in for a Play-services internal listener (which one is unclear): told a() and j().
package com.google.android.gms.common.api.internal

interface t_2 {
    fun a()

    fun j(value: W.a_2)
}
