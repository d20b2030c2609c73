// Stand-in for Crashlytics' custom-keys map: keys with their values; a null key is refused.
package keyvalue

class KeyValueStore {
    private val values = HashMap<String, String?>()

    fun put(key: String?, value: String?) {
        requireNotNull(key) { "Custom attribute key must not be null." }
        synchronized(values) { values[key] = value }
    }
}
