// Stand-in for a holder of one value (its library is unclear), as the code reads it; as
// connectivity_plus's Connectivity it lists a network's transports by name.
package support

import android.net.NetworkCapabilities

class ValueHolder(@JvmField var value: Any?) {
    companion object {
        private val transports = linkedMapOf(
            NetworkCapabilities.TRANSPORT_WIFI to "wifi",
            NetworkCapabilities.TRANSPORT_ETHERNET to "ethernet",
            NetworkCapabilities.TRANSPORT_VPN to "vpn",
            NetworkCapabilities.TRANSPORT_CELLULAR to "mobile",
            NetworkCapabilities.TRANSPORT_BLUETOOTH to "bluetooth",
        )

        /** The names of the network's transports, or "none" when there is no network. */
        @JvmStatic
        fun toCapabilityList(capabilities: NetworkCapabilities?): ArrayList<String> {
            val names = transports.filterKeys { capabilities?.hasTransport(it) == true }.values
            return if (names.isEmpty()) arrayListOf("none") else ArrayList(names)
        }
    }
}
