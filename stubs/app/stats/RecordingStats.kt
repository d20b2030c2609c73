// Stand-in for media3's VideoSize (its type only).
package app.stats

class RecordingStats
