// Stand-in for the firebase_crashlytics plugin: Crashlytics collects for an app when the app's
// data collection is enabled.
package crashplugin

import firebaseapp.AppInstance

class CrashlyticsPluginHost {
    companion object {
        fun isCollectionEnabled(plugin: CrashlyticsPluginHost?, app: AppInstance) = app.isDataCollectionEnabled()
    }
}
