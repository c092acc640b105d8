package app.layout;

/**
 * Stand-in for the engine type DocumentStyles: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 * It is the document's theme, also kept as the write options (EditRange.layoutCollector): each
 * document takes a copy of the shared default and notes itself as the copy's document.
 */
public class DocumentStyles implements Cloneable, PageProvider {
    private static final DocumentStyles DEFAULT = new DocumentStyles();
    public Object document;
    public static DocumentStyles getDefault() { return DEFAULT; }
    public Object locale;
    public Object namespace;
    public String namespaceUri;
    public Object node;
    public Object owner;
    public StylesPart part;
    public java.util.HashMap<String, app.codec.XmlNode> relatedNodes = new java.util.HashMap<>();
    public app.layout.DocumentStyles copy() { try { return (app.layout.DocumentStyles) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public Point getColor(int p0) { return null; }
    /** The theme's line style at the index (ChartRenderer's series marker line); the stand-in has none (null). */
    public app.layout.MarkItem getMarker(int p0) { return null; }
    public Point getDefaultValue(int p0) { return null; }
    public String getFontName(int p0) { return null; }
    public Object getPart(int p0) { return null; }
    public java.lang.String getThemeFontName(int p0) { return null; }
    /** Applies the theme to a run format (RunFactory, when the context has options); the stand-in applies nothing. */
    public static void apply(app.layout.DocumentStyles theme, app.layout.TextFormat format) { }
}
