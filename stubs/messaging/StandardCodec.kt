// Stand-in for Flutter's StandardMethodCodec: messages travel as they are here (see g8.BinaryMessenger), so
// the codec holds nothing.
package messaging

class StandardCodec private constructor() {
    companion object {
        @JvmField
        val INSTANCE = StandardCodec()
    }
}
