package app.layout.core;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The number formats of each locale, made once; each get hands out a copy the caller may change.
 */
public final class FormatCache {
    public static final Formats numberFormats = new Formats();

    private FormatCache() {
    }

    public static DecimalFormat defaultFormat(Locale locale) {
        return numberFormats.get(locale);
    }

    public static final class Formats {
        private final ConcurrentHashMap<Locale, DecimalFormat> formats = new ConcurrentHashMap<>();

        public DecimalFormat get(Locale locale) {
            return (DecimalFormat) formats.computeIfAbsent(locale, l -> (DecimalFormat) NumberFormat.getNumberInstance(l)).clone();
        }
    }
}
