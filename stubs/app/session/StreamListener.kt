// Stand-in for media3's DecoderCounters (its type only; it is also a lock).
package app.session

class StreamListener
