// Stand-in for a Flutter install-referrer plugin: the referrer client, the details or error its
// setup ended with, and the calls waiting for them; deliver answers one of them.
package referral

import app.channel.MethodResultWrapper
import app.work.PathMapper
import installer.ReferrerClient

class ReferrerPlugin(@JvmField var client: ReferrerClient?) {
    @JvmField var details: Any? = null
    @JvmField var error: PathMapper? = null
    @JvmField val pendingResults = ArrayList<MethodResultWrapper>()

    fun deliver(result: MethodResultWrapper) {
        val failure = error
        if (failure != null) result.error(failure.code, failure.message, null) else result.success(details)
    }
}
