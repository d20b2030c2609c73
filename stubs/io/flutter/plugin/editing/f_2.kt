// Stand-in for Flutter's SpellCheckPlugin under its short name f_2: checks a text's spelling in a
// locale and replies with the suggestions. The engine's side is handed in.
package io.flutter.plugin.editing

import app.channel.MethodResultWrapper

interface f_2 {
    fun a(locale: String, text: String, result: MethodResultWrapper)
}
