// Stand-in for Flutter's accessibility channel: holds the handler its messages go to.
package common

class AccessibilityBridgeHolder(@JvmField var handler: Any?)
