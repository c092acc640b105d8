package app.layout;

/** The text of a style sheet a CssParser reads. */
public final class RawCss {
    public final String text;

    public RawCss(String text) {
        this.text = text;
    }

    /** A source with no text yet (CacheFactory hands one to each parser it makes). */
    public RawCss() {
        this("");
    }
}
