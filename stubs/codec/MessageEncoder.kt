// Stand-in for a Pigeon message codec; the messenger stand-in (g8.BinaryMessenger) carries messages as they
// are, so nothing is encoded.
package codec

class MessageEncoder
