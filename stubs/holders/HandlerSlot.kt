// Stand-in for Flutter's spell-check channel: holds the handler its calls go to.
package holders

class HandlerSlot(@JvmField var handler: Any?)
