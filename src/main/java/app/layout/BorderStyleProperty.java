package app.layout;

/** A CSS border-*-style property (none, solid, dashed, ...), known by its name. */
public class BorderStyleProperty extends StyleProperty {
    public BorderStyleProperty(String name) {
        super(name, false);
    }
}
