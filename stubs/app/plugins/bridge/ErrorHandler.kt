// Stand-in for a library's error handler that a posted task is made with (its library is unclear;
// the task does nothing with it).
package app.plugins.bridge

class ErrorHandler
