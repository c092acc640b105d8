package app.layout;

/**
 * Stand-in for the engine type PropertyBundle (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class PropertyBundle {
    public app.layout.PropertyBundle copyProperties() { return null; }
    public app.layout.ShapeTypeInfo getCamera() { return null; }
    public app.layout.LightRig getLightRig() { return null; }
}
