// Stand-in for the install-referrer library's client: its state, the context, connection and service
// it is bound with, and the referrer details the service gave.
package installer

class ReferrerClient(@JvmField val context: Any?, @JvmField var connection: Any?, private val details: Any?) {
    @JvmField var state = 2
    @JvmField var service: Any? = null

    fun getReferrerDetails(): Any? = details
}
