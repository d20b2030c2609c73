// Stand-in for media3's audio capabilities: what an HDMI audio plug broadcast tells of the
// output, and the watcher that is handed each change.
package audio

import android.content.Context
import android.content.Intent
import android.media.AudioManager

class AudioOutputInfo(val plugged: Boolean, val maxChannelCount: Int) {
    companion object {
        @JvmStatic
        fun fromIntent(context: Context, intent: Intent?, playbackOptions: Any?, outputDevice: Any?): AudioOutputInfo {
            val plugged = intent?.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 1
            return AudioOutputInfo(plugged, if (plugged) intent!!.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 2) else 2)
        }
    }
}

class CapabilitiesWatcher(val playbackOptions: Any?, val outputDevice: Any?) {
    var outputInfo: AudioOutputInfo? = null
        private set

    fun update(info: AudioOutputInfo) {
        outputInfo = info
    }
}
