// Stand-in for the install-referrer plugin's error: a code and its message.
package app.work

class PathMapper(@JvmField val code: String, @JvmField val message: String)
