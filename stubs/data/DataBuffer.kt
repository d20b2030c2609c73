// Stand-in for a buffer of a given capacity (its library is unclear).
package data

class DataBuffer(@JvmField val capacity: Int)
