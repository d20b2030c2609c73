// Stand-in for a library callback handed a string result and a flag (its library is unclear).
package firebase.installation

interface ResultCallback {
    fun onResult(value: String, flag: Boolean)
}
