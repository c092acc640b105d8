package app.layout;

/** A name/value property of a web extension (we:property). */
public final class WebExtensionProperty {
    public String name;
    public String value;
}
