// Stand-in for Crashlytics' custom-keys map as its writer reads it: the keys with their values.
package store

class KeyValues(val values: Map<String, Int>)
