// AndroidX core's AccessibilityViewCommand (served) under the name the code gives it.
package viewcommand

typealias ViewCommand = androidx.core.view.accessibility.AccessibilityViewCommand
