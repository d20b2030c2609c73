// Stand-in for a holder of one value (its library is unclear), as the code reads it.
package support

class ValueHolder(@JvmField var value: Any?)
