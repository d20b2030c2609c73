// Stand-in for Flutter's text-input target: what the input goes to (value) and its id.
package values

class TaggedValue(@JvmField val value: Any?, @JvmField val id: Int)
