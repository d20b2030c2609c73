// Stand-in for the firebase_core plugin: its auth domains per app, an app's options as the Pigeon
// message the Dart side reads, and the response to initializing an app.
package coreplugin

class CorePluginHost {
    companion object {
        val customAuthDomains = HashMap<String, String>()

        fun toOptionsMessage(options: Map<String, String?>): Map<String, String?> = HashMap(options)
    }
}

class InitializeResponse {
    var name: String? = null
    var options: Map<String, String?>? = null
    var dataCollectionEnabled: Boolean? = null
    var pluginConstants: Map<String, Any?>? = null
}
