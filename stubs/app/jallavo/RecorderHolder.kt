// Stand-in for CameraX video's recorder-side holder: the completer of the future it is waited on by,
// and the video encoder that is given its input surface.
package app.jallavo

import android.media.MediaCodec
import androidx.concurrent.futures.CallbackToFutureAdapter

class RecorderHolder(val completer: CallbackToFutureAdapter.Completer<Any?>) {
    lateinit var encoderHolder: EncoderHolder

    class EncoderHolder(val encoder: MediaCodec)
}
