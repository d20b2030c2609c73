package connectivity

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import receivers.EventReceiver

/**
 * The network state as live data: while it has an active observer, an EventReceiver (kind 0)
 * listens for connectivity changes and posts each one here as a jvt.NetworkState.
 */
class NetworkChangeHelper(private val context: Context) : MutableLiveData<Any?>() {

    private val receiver = EventReceiver(this, 0)

    fun register(owner: LifecycleOwner, observer: Observer<Any?>) = observe(owner, observer)

    override fun onActive() {
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onInactive() {
        context.unregisterReceiver(receiver)
    }
}
