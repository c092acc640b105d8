package app.codec;

import java.util.Locale;

/** The fixed culture that does not follow the machine: English names and patterns. */
public final class DefaultLocaleHolder {
    public static final FontLogger defaultSource = new FontLogger(Locale.US);

    private DefaultLocaleHolder() {
    }
}
