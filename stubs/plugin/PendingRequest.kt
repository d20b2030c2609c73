// Stand-in for a Flutter plugin's pending request: the activity it started from and the reply to
// the Dart side's call.
package plugin

import android.app.Activity
import app.channel.MethodResultWrapper

class PendingRequest(val activity: Activity, val result: MethodResultWrapper)
