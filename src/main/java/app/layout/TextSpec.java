package app.layout;

/** A word in a filter comparison, kept as written. */
public final class TextSpec extends ValueSpec {
    public final String text;

    public TextSpec(String text) {
        this.text = text;
    }

    @Override
    public final String toString() {
        return text;
    }
}
