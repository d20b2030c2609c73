package curlpage

import android.media.MediaPlayer
import `in`.pellevia.pellevia_flutter.view.activity.CurlActivity

/**
 * Starts the album's music, looping, once the player is prepared, unless the user stopped it.
 * Mode 0 is the album's own file; mode 1 the bundled default, whose asset descriptor is then closed.
 */
class CurlPreparedListener(private val activity: CurlActivity, private val mode: Int) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer) {
        player.isLooping = true
        if (!activity.isMusicStopped) player.start()
        if (mode == 1) activity.defaultMusicDescriptor?.close()
    }
}
