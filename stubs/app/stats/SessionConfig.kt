// Stand-in for media3's Format (its type only).
package app.stats

class SessionConfig
