package app.layout;

/**
 * Stand-in for the engine type Selector: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class Selector {
    public java.lang.String getExtensionName() { return null; }
    public java.lang.String getId() { return null; }
    public int getKind() { return 0; }
    public java.lang.String getSuffix(boolean p0) { return null; }
    public java.lang.String getText() { return null; }
    public app.layout.Version getVersion() { return null; }
    public java.lang.String toCss(boolean p0) { return null; }
    public boolean matches(app.layout.MarkupElement p0, int p1) { return false; }
    public app.layout.Version version() { return app.layout.Version.zeroValue; }
    // Stand-in: the selector's type name (UniversalSelector overrides it with "any"); none here.
    public java.lang.String getTypeName() { return null; }
}
