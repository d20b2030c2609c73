// Stand-in for Flutter's text-input client configuration, read from the JSON the Dart side sends:
// its input type (by name, "TextInputType.<name>") and its autofill id, when it has one.
package systemchannels;

import org.json.JSONException;
import org.json.JSONObject;

public final class InputConfiguration {
    public final InputType inputType;
    public final Autofill autofill;

    public InputConfiguration(InputType inputType, Autofill autofill) {
        this.inputType = inputType;
        this.autofill = autofill;
    }

    public static final class InputType {
        public final InputKind type;

        public InputType(InputKind type) {
            this.type = type;
        }
    }

    public static final class Autofill {
        public final String uniqueId;

        public Autofill(String uniqueId) {
            this.uniqueId = uniqueId;
        }
    }

    /** Throws NoSuchFieldException for an input type it does not know. */
    public static InputConfiguration fromJson(JSONObject json) throws JSONException, NoSuchFieldException {
        String name = json.getJSONObject("inputType").getString("name");
        InputKind kind = null;
        for (InputKind each : InputKind.values()) {
            if (("TextInputType." + each.name().replace("_", "")).equalsIgnoreCase(name)) {
                kind = each;
            }
        }
        if (kind == null) {
            throw new NoSuchFieldException("No such TextInputType: " + name);
        }
        JSONObject autofill = json.optJSONObject("autofill");
        return new InputConfiguration(
            new InputType(kind), autofill == null ? null : new Autofill(autofill.getString("uniqueIdentifier")));
    }
}
