// Stand-in for a Play-services API's client pieces (which API is unclear): the client, the bound
// GMS client and its service proxy, the request parcel, and the callback binder that completes
// the caller's task.
package gmsapi

import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.tasks.TaskCompletionSource

class ApiClient

class ApiGmsClient(@JvmField val service: Any?)

class ApiService(remote: IBinder, descriptor: String) : zaa(remote, descriptor)

class ApiRequest(@JvmField val values: Bundle) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeBundle(values)
    }
}

class ApiResultCallback(@JvmField val source: TaskCompletionSource<Any?>, @JvmField val kind: Int) : Binder(), IInterface {
    override fun asBinder(): IBinder = this
}
