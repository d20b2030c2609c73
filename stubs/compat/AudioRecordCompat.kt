// Stand-in for CameraX's API 29 AudioRecord helpers: (un)registers a recording callback.
package compat

import android.media.AudioRecord
import audio.RecordingCallback
import java.util.concurrent.Executor

/**
 * Registers and unregisters via AudioRecord itself; any null argument throws.
 */
object AudioRecordCompat {
    fun registerRecordingCallback(record: AudioRecord?, executor: Executor?, callback: RecordingCallback?) =
        record!!.registerAudioRecordingCallback(executor!!, callback!!)

    fun unregisterRecordingCallback(record: AudioRecord?, callback: RecordingCallback) =
        record!!.unregisterAudioRecordingCallback(callback)
}
