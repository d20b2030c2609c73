// Stand-in for the install-referrer library's state listener: told how the service connection
// set up (a response code) and that it has finished.
package callbacks

interface SetupListener {
    fun onSetupFinished(responseCode: Int)

    fun onFinished()
}
