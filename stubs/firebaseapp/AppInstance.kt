// Stand-in for FirebaseApp: a named app with its options and data-collection setting. Firebase
// can't be had here: an app is made on first use of its name, with the options it is given.
package firebaseapp

class AppInstance(val name: String?, val options: Map<String, String?>, private val dataCollectionEnabled: Boolean) {
    /** Apps are never deleted here. */
    fun checkNotDeleted() {}

    fun isDataCollectionEnabled() = dataCollectionEnabled

    companion object {
        private val apps = HashMap<String, AppInstance>()

        fun getInstance(name: String): AppInstance = synchronized(apps) { apps.getOrPut(name) { AppInstance(name, emptyMap(), true) } }

        fun getDefaultInstance() = getInstance("[DEFAULT]")
    }
}
