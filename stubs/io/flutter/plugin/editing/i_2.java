// Stand-in for Flutter's TextInputPlugin under its short name i_2: the view that takes text input,
// its input method and autofill managers, the input target (e), the client's configuration (f),
// its autofill configuration (g), the owner told when the client is cleared (h), the last editable
// rect (l) and whether a virtual-display view holds the input (o).
package io.flutter.plugin.editing;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;
import systemchannels.InputConfiguration;
import values.TaggedValue;

public class i_2 {
    public final View a;
    public final InputMethodManager b;
    public final AutofillManager c;
    public TaggedValue e = new TaggedValue(h_2.NO_TARGET, 0);
    public InputConfiguration f;
    public Object g;
    public final Owner h;
    public Rect l;
    public boolean o;

    public interface Owner {
        void e(i_2 plugin);
    }

    public i_2(View view, Owner owner) {
        a = view;
        b = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        c = Build.VERSION.SDK_INT >= 26 ? view.getContext().getSystemService(AutofillManager.class) : null;
        h = owner;
    }

    /** Tells autofill that the client's view was left. */
    public void d() {
        if (Build.VERSION.SDK_INT >= 26 && c != null && g != null && f != null && f.autofill != null) {
            c.notifyViewExited(a, f.autofill.uniqueId.hashCode());
        }
    }

    /** Takes the client's autofill configuration; null when it has none. */
    public void e(Object configuration) {
        g = configuration;
    }
}
