// Stand-in for Play services' Scope and Status, as app.parcel.ParcelableDispatcher builds them: each
// holds what it is given; Scope's CREATOR is ParcelableDispatcher. Status's code is field a.
package com.google.android.gms.common.api

import android.app.PendingIntent
import app.parcel.ParcelableDispatcher
import app.parcel.model.ResultInfo

class Scope(val id: Int, val name: String?) { companion object { @JvmField val CREATOR = ParcelableDispatcher(22) } }

class Status(@JvmField val a: Int, val message: String?, val intent: PendingIntent?, val info: ResultInfo?)
