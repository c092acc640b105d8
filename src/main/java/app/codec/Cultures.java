package app.codec;

/**
 * The cultures by name: get(null) is the culture of the current thread, get(tag) the culture of a
 * language tag; defaultCulture is the fixed (US) culture that culture-independent text is read with.
 */
public final class Cultures {
    public static final FontLogger defaultCulture = DefaultLocaleHolder.defaultSource;

    private Cultures() {
    }

    public static FontLogger get(String name) {
        return name == null ? AppEnvironment.current() : new FontLogger(name);
    }
}
