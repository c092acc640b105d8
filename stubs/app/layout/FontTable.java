package app.layout;

/**
 * Stand-in for the engine type FontTable (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class FontTable extends ChartElement implements app.codec.ColorPalette, Cloneable {
    public int codePageId;
    public Object encoding;
    public boolean exportRoundtripInfo;
    public int fontMode;
    public int limit;
    public String mediaType;
    public java.lang.String prefix;
    /** Where an HTML export splits into parts (bits HtmlPageSplitter tests: 1, 2, 4, 8). */
    public int splitFlags;
    /** The deepest heading level a split at headings (flag 8) splits at. */
    public int maxHeadingLevel;
    public int symbolFontMode;
    public boolean useBase;
    public boolean useBom;
    public boolean useCssListStyles;
    public boolean useDoctype;
    public boolean useIndent;
    public boolean xhtmlMode;
    /** Whether the ePub's metadata gets a publication date, the day of the save (EpubSaver); no file sets it. */
    public boolean includePublicationDate;
    public app.layout.FontTable copy() { try { return (app.layout.FontTable) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    // Stand-in: the save format these HTML options are made for is not shown (EditRange hands them to more than one saver).
    @Override public int getSaveFormat() { return 0; }
    public app.layout.Font getFont(java.lang.String p0, int p1) { return null; }
    public boolean isCssOnly() { return false; }
}
