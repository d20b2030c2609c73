// Stand-in for media3's event lambda that tells a listener the video size changed.
package app.session

import app.stats.RecordingStats

class StatusEvent(val stats: RecordingStats)
