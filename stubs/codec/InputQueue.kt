// Stand-in for media3's MediaCodec buffer enqueuer: queues a codec's input buffers.
package codec

import android.os.Bundle
import app.work.util.SampleCryptoInfo

interface InputQueue {
    fun setParameters(bundle: Bundle)

    fun queueSecureInput(index: Int, cryptoInfo: SampleCryptoInfo, presentationTimeUs: Long, flags: Int)

    fun queueInput(index: Int, size: Int, presentationTimeUs: Long, flags: Int)

    fun flush()

    fun start()

    fun shutdown()
}
