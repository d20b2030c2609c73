// Stand-in for the Flutter engine's key embedder responder: sends a synthesized key event (down or
// up, logical and physical key, time) on the key-data channel of the messenger it is handed.
package keyboard

import g8.BinaryMessenger

class KeyEventSender(private val messenger: BinaryMessenger) {
    fun synthesizeEvent(isDown: Boolean, logicalKey: Long, physicalKey: Long, timestamp: Long) =
        messenger.send("flutter/keydata", arrayListOf(isDown, logicalKey, physicalKey, timestamp), null)
}
