package app.layout;

/** A CSS property whose value is a colour (the border colours and the like), known by its name. */
public class ColorProperty extends StyleProperty {
    public ColorProperty(String name) {
        super(name, false);
    }
}
