// Stand-in for media3's video listener holder: the player it forwards to.
package app.plugins.bridge

class AudioSourceHolder(val sessionHolder: Any?)
