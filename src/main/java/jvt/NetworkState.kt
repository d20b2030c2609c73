package jvt

/**
 * A connectivity change as EventReceiver reports it: the network type (0 mobile, 1 Wi-Fi) and
 * whether it is connected.
 */
data class NetworkState(val type: Int, val isConnected: Boolean)
