package curlpage

import android.media.MediaPlayer

/** The album's music loops, so its end needs nothing done. */
class CurlCompletionListener : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer) {
    }
}
