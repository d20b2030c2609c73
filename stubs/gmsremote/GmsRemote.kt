// Stand-in for a Play-services remote client (which service is unclear): the bound client and its
// service proxy.
package gmsremote

import android.os.IBinder
import com.google.android.gms.internal.base.zaa

class RemoteGmsClient(@JvmField val service: Any?)

class RemoteService(remote: IBinder, descriptor: String) : zaa(remote, descriptor)
