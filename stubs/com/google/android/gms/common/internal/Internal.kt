// Stand-in for Play services' common.internal parcelable models (telemetry, method invocations,
// account resolution, root configuration) that app.parcel.ParcelableDispatcher builds: each holds
// what it is given; r_2's CREATOR is ParcelableDispatcher.
package com.google.android.gms.common.internal

import android.accounts.Account
import android.os.IBinder
import app.parcel.ParcelableDispatcher
import app.parcel.model.ResultInfo
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

class B_2(val flag: Int, val account: Account?, val type: Int, val signInAccount: GoogleSignInAccount?)

class C_2(val code: Int, val binder: IBinder?, val info: ResultInfo?, val isCurrent: Boolean, val isFixable: Boolean)

class L_2(val version: Int)

class r_2(
    val moduleVersion: Int, val batchId: Int, val batchCount: Int, val nowMillis: Long, val timeSpanMillis: Long,
    val transport: String?, val debugInfo: String?, val magic: Int, val buildId: Int,
) { companion object { @JvmField val CREATOR = ParcelableDispatcher(25) } }

class u_2(val moduleId: Int, val maxApiVersion: Int, val loadClientFlag: Int, val allowAccess: Boolean, val allowAccessAndCreate: Boolean)

class v_2(val errorCode: Int, val list: ArrayList<r_2>?)
