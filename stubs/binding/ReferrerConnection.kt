// Stand-in for the install-referrer library's service connection.
package binding

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class ReferrerConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}

    override fun onServiceDisconnected(name: ComponentName?) {}
}
