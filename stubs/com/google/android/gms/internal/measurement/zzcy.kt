// Stand-in for Play-services measurement's bundle receiver (its type only).
package com.google.android.gms.internal.measurement

interface zzcy
