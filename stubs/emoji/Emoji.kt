// Stand-in for emoji2's background font loading internals (EmojiCompatInitializer's loader, the
// font-request metadata loader and its load callback). Loading hands on to the real EmojiCompat
// with the real font-request config, on the executor the loader is given; the metadata loader
// fetches its font through emoji2's real FontProviderHelper.
package emoji

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import app.plugins.bridge.Event
import app.work.util.Utils
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor

/**
 * The font loader: for [request], the emoji font is fetched through [fontHelper] on [executor], and
 * the metadata read from it is handed to [callback] under [lock].
 */
class FontLoader(
    val context: Context,
    private val request: FontRequest? = null,
    val fontHelper: FontRequestEmojiCompatConfig.FontProviderHelper? = null
) {
    val lock = Any()
    var callback: MetadataCallback? = null
    var executor: ExecutorService? = null

    /** The font the provider gives for the request; a failed or empty fetch throws. */
    fun fetchFonts(): FontsContractCompat.FontInfo {
        val result = fontHelper!!.fetchFonts(context, request!!)
        if (result.statusCode != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw RuntimeException("fetchFonts failed (" + result.statusCode + ")")
        }
        return result.fonts?.firstOrNull() ?: throw RuntimeException("fetchFonts failed (empty result)")
    }

    /** Once a load is over, the loader lets go of its callback and executor. */
    fun cleanUp() = synchronized(lock) {
        callback = null
        executor = null
    }
}

/** Told of the metadata a font load gives, or of its failure. */
interface MetadataCallback {
    fun onLoaded(metadata: Event)

    fun onFailed(throwable: Throwable)
}

interface MetadataLoader {
    fun load(callback: LoadCallback)
}

class FontRequestLoader(private val config: FontRequestEmojiCompatConfig) : MetadataLoader {
    val lock = Any()
    var executor: ThreadPoolExecutor? = null

    override fun load(callback: LoadCallback) {
        synchronized(lock) { executor?.let { config.setLoadingExecutor(it) } }
        EmojiCompat.init(config.registerInitCallback(callback))
    }
}

/** Tells the callback of a failed load; either way the loading executor is shut down. */
class LoadCallback(private val callback: Utils?, private val executor: ThreadPoolExecutor?) : EmojiCompat.InitCallback() {
    override fun onInitialized() {
        executor?.shutdown()
    }

    override fun onFailed(throwable: Throwable?) {
        try {
            callback?.onError(throwable ?: RuntimeException("Emoji font loading failed"))
        } finally {
            executor?.shutdown()
        }
    }
}
