// Stand-in for emoji2's background font loading internals (EmojiCompatInitializer's loader, the
// font-request metadata loader and its load callback). Loading hands on to the real EmojiCompat
// with the real font-request config, on the executor the loader is given.
package emoji

import android.content.Context
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import app.work.util.Utils
import java.util.concurrent.ThreadPoolExecutor

class FontLoader(val context: Context)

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
