// Stand-in for firebase_core's plugin registry: the constants that the registered FlutterFire
// plugins give for an app. No FlutterFire plugin registers here, so an app has none.
package io.flutter.plugins.firebase.core

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import firebaseapp.AppInstance

object FlutterFirebasePluginRegistry {
    @JvmStatic
    fun getPluginConstantsForFirebaseApp(app: AppInstance): Task<Map<String, Any?>?> = Tasks.forResult(HashMap())
}
