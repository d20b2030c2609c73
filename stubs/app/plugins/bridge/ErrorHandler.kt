// Stand-in for a library's error handler that a posted task is made with (its library is unclear):
// the callback an error after the audio source started goes to.
package app.plugins.bridge

class ErrorHandler(val callback: Any? = null)
