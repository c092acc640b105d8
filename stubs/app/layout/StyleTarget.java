package app.layout;

/**
 * Stand-in for the engine type StyleTarget (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public interface StyleTarget extends ElementRef {
    default java.lang.String getAttribute(java.lang.String p0) { return null; }
    default java.lang.String getAttribute(java.lang.String p0, java.lang.String p1) { return null; }
    default app.layout.ElementRef getParent() { return null; }
    default java.lang.String getLocalName() { return null; }
}
