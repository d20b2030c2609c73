// Stand-in for Play services' RemoteCall: sends a request through the bound client and completes
// the task it is handed.
package com.google.android.gms.common.api.internal

interface s_2 {
    fun accept(client: Any?, result: Any?)
}
