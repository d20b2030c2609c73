// Stand-in for emoji2's DefaultEmojiCompatConfig as the code reaches it: hands on to the real one,
// which looks for the system's emoji font provider, and gives its loader, or null without one.
package fontconfig

import android.content.Context
import androidx.emoji2.text.DefaultEmojiCompatConfig
import emoji.FontRequestLoader

object FontConfigs {
    class Config(val loader: Any)

    fun create(context: Context): Config? = DefaultEmojiCompatConfig.create(context)?.let { Config(FontRequestLoader(it)) }
}
