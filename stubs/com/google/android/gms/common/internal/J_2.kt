// Stand-in for Play services' Preconditions: g() rejects null, d() an empty string.
package com.google.android.gms.common.internal

object J_2 {
    @JvmStatic
    fun <T> g(value: T?): T = value ?: throw NullPointerException("null reference")

    @JvmStatic
    fun d(value: String?): String {
        require(!value.isNullOrEmpty()) { "Given String is empty or null" }
        return value
    }
}
