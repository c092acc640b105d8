package app.codec;

import java.util.Locale;

/** The culture of the machine: what a thread's culture goes back to after a temporary switch. */
public final class SystemLocale {
    public static final FontLogger initial = new FontLogger(Locale.getDefault());

    private SystemLocale() {
    }
}
