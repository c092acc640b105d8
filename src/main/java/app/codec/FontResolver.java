package app.codec;

import java.util.Locale;

/**
 * Names a font family to use for a font in a locale (a fallback for a face the machine lacks), or null
 * when it knows none.
 */
public interface FontResolver {
    String resolveFamily(FontKey key, Locale locale);
}
