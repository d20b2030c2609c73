// Stand-in for Flutter's text-input channel values, read from the JSON the Dart side sends: the
// editing state (text, selection and composing range) and the input types (InputConfiguration
// holds a client's).
package systemchannels

import org.json.JSONObject

enum class InputKind { TEXT, DATETIME, NAME, POSTAL_ADDRESS, NUMBER, PHONE, MULTILINE, EMAIL, URL, VISIBLE_PASSWORD, WEB_SEARCH, TWITTER, NONE }

class EditingState(
    @JvmField val text: String,
    @JvmField val selectionStart: Int,
    @JvmField val selectionEnd: Int,
    @JvmField val composingStart: Int,
    @JvmField val composingEnd: Int,
) {
    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): EditingState = EditingState(
            json.getString("text"),
            json.getInt("selectionBase"),
            json.getInt("selectionExtent"),
            json.getInt("composingBase"),
            json.getInt("composingExtent"),
        )
    }
}
