package app.codec;

import java.util.Locale;

/**
 * The culture of the current thread (the machine's default locale until one is set).
 */
public final class AppEnvironment {
    private static final ThreadLocal<FontLogger> culture = ThreadLocal.withInitial(() -> new FontLogger(Locale.getDefault()));

    private AppEnvironment() {
    }

    public static FontLogger current() {
        return culture.get();
    }

    public static FontLogger getCurrent() {
        return current();
    }

    public static FontLogger getInstance() {
        return current();
    }

    public static void setLocale(FontLogger value) {
        culture.set(value);
    }
}
