package app.codec;

import java.util.Locale;

/**
 * A culture: the locale whose number and date conventions text is read and written with.
 */
public class FontLogger {
    public final Locale locale;

    public FontLogger(Locale locale) {
        this.locale = locale;
    }

    /** The culture of a language tag such as "ja-JP". */
    public FontLogger(String name) {
        this(Locale.forLanguageTag(name));
    }
}
