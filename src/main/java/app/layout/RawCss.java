package app.layout;

/** The text of a style sheet a CssParser reads. */
public final class RawCss {
    public final String text;

    public RawCss(String text) {
        this.text = text;
    }
}
