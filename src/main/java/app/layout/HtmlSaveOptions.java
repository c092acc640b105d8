package app.layout;

/**
 * The HTML save options (EpubSaver copies them and writes its parts with their encoding), with the output encoding
 * typed as the CodePageEncoding EpubSaver reads its code page from and sets. Members not worked out yet keep the
 * stand-in's plain bodies (false, 0, null).
 */
public class HtmlSaveOptions extends SaveOptionsBase implements app.codec.ColorPalette, Cloneable {
    public int codePageId;
    /** The encoding the HTML is written in: UTF-8 unless set, the one EpubSaver keeps (it replaces all but UTF-8 and
     *  UTF-16, as ePub allows) and reads without a check. */
    public app.codec.CodePageEncoding encoding = app.codec.CodePageEncoding.getUtf8();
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
    public app.layout.HtmlSaveOptions copy() { try { return (app.layout.HtmlSaveOptions) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    /** The save format the options are made for (SaveOptionsBase.create: 47 the HTML saver's, 52 the ePub saver's). */
    public int saveFormat;
    @Override public int getSaveFormat() { return saveFormat; }
    public app.layout.Font getFont(java.lang.String p0, int p1) { return null; }
    public boolean isCssOnly() { return false; }
}
