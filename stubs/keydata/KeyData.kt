// Stand-in for the Flutter engine's key data: a key's logical and physical codes.
package keydata

class KeyData(val logicalKey: Long, val physicalKey: Long)
