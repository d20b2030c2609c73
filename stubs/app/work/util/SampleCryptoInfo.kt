// Stand-in for media3's decoder CryptoInfo: the platform's MediaCodec.CryptoInfo it wraps.
package app.work.util

import android.media.MediaCodec

class SampleCryptoInfo(@JvmField val frameworkInfo: MediaCodec.CryptoInfo)
