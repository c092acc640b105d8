// Stand-in: the application context handed to resource look-ups (FormattingDescriber's object label); none is held here (neutral result: null, so the caller falls back to its default label).
package app.docs.layout.text;

import android.content.Context;

public final class AppContext {
    private AppContext() {
    }

    public static Context getContext() {
        return null;
    }
}
