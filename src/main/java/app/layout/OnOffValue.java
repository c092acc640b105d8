package app.layout;

/** An on/off property value, written as a boolean attribute. */
public final class OnOffValue {
    public final boolean value;

    public OnOffValue(boolean value) {
        this.value = value;
    }
}
