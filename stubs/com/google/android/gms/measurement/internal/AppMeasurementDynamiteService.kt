// Stand-in for Play-services measurement's dynamite service: a is the measurement host it serves.
package com.google.android.gms.measurement.internal

import x4.o0_2

class AppMeasurementDynamiteService(@JvmField val a: o0_2)
