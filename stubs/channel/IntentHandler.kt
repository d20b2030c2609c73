// Stand-in for Firebase Messaging's intent service as the code reaches it: handles one intent; the
// messaging service hands it in.
package channel

import android.content.Intent

fun interface IntentHandler {
    fun handleIntent(intent: Intent?)
}
