package app.layout;

/**
 * Stand-in for the engine type LevelProperties: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class LevelProperties {
    private int alignment;
    private int pictureBulletId;
    private int startIndex = 1;
    private int style;
    private double tabPosition;
    public app.layout.BaseDocument document;
    /** A level of a list of document p0 at index p1 (ListLevels gives each level its zero-based index). */
    public LevelProperties(app.layout.BaseDocument p0, int p1) { this.levelIndex = p1; }
    /** A copy of a list level resolved against a style store (ListItemMarker); the stand-in copies its own values. */
    public LevelProperties(app.layout.LevelProperties source, app.layout.IndexedStore styles) {
        this.alignment = source.alignment; this.pictureBulletId = source.pictureBulletId; this.startIndex = source.startIndex;
        this.style = source.style; this.tabPosition = source.tabPosition; this.document = source.document;
        this.levelIndex = source.levelIndex; this.numberFormat = source.numberFormat;
        this.follow = source.follow;
        this.kind = source.kind; this.styleCode = source.styleCode; this.text = source.text;
        this.format = (app.layout.Layout) source.format.duplicate();
    }
    public static boolean isLetterOrDigit(char p0) { return false; }
    /** A level number placeholder of the level text: the characters 0 to 8 ([MS-DOC] Xst of an LVL; RTF \leveltext). */
    public static boolean isPlaceholder(char p0) { return p0 < 9; }
    public app.layout.LevelProperties copyFor(app.layout.BaseDocument p0) { return null; }
    public int getAlignment() { return this.alignment; }
    /** The level's paragraph attributes, as getFormat. */
    public app.layout.Layout getAttributes() { return getFormat(); }
    // Stand-in: the level keeps no character properties of its own (its run attributes are getFontProps); empty ones, which ListLevelWriter writes as nothing.
    public app.layout.TextFormat getCharProps() { return new app.layout.TextFormat(); }
    /** What follows the level's label (ListLevelReader sets it from ODF label-followed-by; ListLevelWriter writes \levelfollow). */
    private int follow;
    public int getFollow() { return follow; }
    public Object setFollow(int p0) { this.follow = p0; return null; }
    /** The level's run attributes (MarkdownStyler names the marker's font on them; ListLevelWriter writes them; a DOCX level's w:rPr is read into them, DocumentPreparer). */
    private final app.layout.TextFormat fontProps = new app.layout.TextFormat();
    public app.layout.TextFormat getFontProps() { return fontProps; }
    /** The level's run attributes, whose line rule OdfTextImporter gives a list paragraph. */
    // Stand-in: the level keeps no run attributes; empty ones, which give the defaults.
    public app.layout.ByteBuffer2 getSpan() { return new app.layout.ByteBuffer2(); }
    /** The level's paragraph format, one kept Layout its callers set and read (ListLevelReader sets its indents through getParaProps,
     *  ListItemMarker reads them through getLevelFormat, ListTable its styleId, FragmentWalker duplicates it). */
    private app.layout.Layout format = new app.layout.Layout();
    public app.layout.Layout getFormat() { return format; }
    /** The level's paragraph attributes, as getFormat. */
    public app.layout.Layout getParagraphAttributes() { return getFormat(); }
    public int getIndent() { return 0; }
    public int kind;
    public int getKind() { return kind; }
    public int getLevel() { return 0; }
    /** The level's paragraph format (its indents), as getFormat. */
    public app.layout.Layout getLevelFormat() { return getFormat(); }
    private int levelIndex;
    public int getLevelIndex() { return levelIndex; }
    /** The level's number text, as getText (ListItemRenderer and StyleReferenceField find its placeholders). */
    public java.lang.String getLevelText() { return text; }
    private int numberFormat;
    public int getNumberFormat() { return numberFormat; }
    public void setNumberFormat(int p0) { this.numberFormat = p0; }
    /** The number format (nfc: 0 decimal, 23 bullet, 255 none; InlineTextBuilder, ListItemRenderer). */
    public int getNumberStyle() { return numberFormat; }
    /** The level's paragraph properties, as getFormat. */
    public app.layout.Layout getParaProps() { return getFormat(); }
    public boolean getPicture() { return false; }
    public <T> T getPictureBullet() { return null; }
    public int getPictureBulletId() { return pictureBulletId; }
    public int getPictureId() { return 0; }
    public app.layout.Flag getPrevSpace() { return null; }
    public Object getProperties() { return null; }
    public int getSpace() { return 0; }
    /** The number the level starts at (setStartIndex; InlineTextBuilder's marker number, \levelstartat). */
    public int getStart() { return startIndex; }
    public int getStartAt() { return startIndex; }
    public int styleCode;
    public int getStyleCode() { return styleCode; }
    public void setStyleCode(int p0) { this.styleCode = p0; }
    // Stand-in: the level keeps no linked paragraph style; 4095, no style (as ListTable tells a level's styleId, and ListLevelWriter writes no \\s for it).
    public int getStyleId() { return 4095; }
    /** The level's number text (MarkdownStyler sets the bullet character); empty until it is given one (ListLevelWriter writes every level of a list). */
    public java.lang.String text = "";
    public java.lang.String getText() { return text; }
    public void setText(java.lang.String p0) { this.text = p0; }
    public int getValue() { return 0; }
    public boolean hasCharProps() { return false; }
    public boolean hasPicture() { return false; }
    public boolean hasPictureBullet() { return false; }
    public boolean isLegal() { return false; }
    public boolean isNoRestart() { return false; }
    public boolean isOld() { return false; }
    public boolean isPrevious() { return false; }
    public boolean isSymbolic() { return false; }
    public Object setAlignment(int p0) { this.alignment = p0; return null; }
    public Object setPictureBulletId(int p0) { this.pictureBulletId = p0; return null; }
    public Object setStartIndex(int p0) { this.startIndex = p0; return null; }
    public Object setStyle(int p0) { return null; }
    public Object setTabPosition(double p0) { return null; }
    // Stand-in: whether this level equals another (ListLevelEntries.equivalentTo compares list levels so, visited guards against cycles); the stand-in holds only some of a level's values (false).
    public boolean matchesLevel(app.layout.LevelProperties other, app.codec.NodeSet<app.layout.util.VisitedNode> visited) { return false; }
}
