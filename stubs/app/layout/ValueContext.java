package app.layout;

/**
 * Stand-in for the engine type ValueContext: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class ValueContext implements Cloneable {
    /** The OOXML conformance read or written: 2 strict, 1 transitional. */
    public int conformance;
    public static int resolve(java.lang.Object p0, Object p1) { return 0; }
    public app.layout.ValueContext copy() { try { return (app.layout.ValueContext) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public Object reset() { return null; }
    /**
     * Set when markup of a later format version was read: the start/end keywords (KeywordMapper,
     * TableStyleReader's border edges) and the 2010 drawing extensions (DrawingReader).
     */
    public boolean used;
    public void markUsed() { used = true; }
    /** Only the text is read (no formatting). */
    public boolean isTextOnly() { return false; }
    /** The reader state skips what it meets (BodyReader reads no table row then). */
    public boolean isSkipping() { return false; }
    /** The package is read as strict OOXML. */
    public boolean isStrict() { return false; }
    /** Embedded-object fields are left as they are (ContentParser reads no object for them). */
    public boolean skipObjectFields;
    /** The version of the format read (ContentParser checks a field's trailing break above 5). */
    public int formatVersion;
    /** The revision ids (rsid attributes) are not read. */
    public boolean skipRevisionIds() { return false; }
    /** Where the reader's warnings go (ContentParser hands it on while it reads a comment). */
    public DocumentLogger warningCallback;
}
