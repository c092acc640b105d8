package app.layout;

/**
 * An imported style of the "paragraph" family: the page and column breaks, line numbering, page
 * number, master page and drop cap read from its paragraph properties (see StyleImporter); its text
 * properties and list style are the OdfTextStyle part.
 */
public class ParagraphStyle extends OdfTextStyle {
    public int outlineLevel;
    public boolean pageBreakBefore;
    public boolean pageBreakAfter;
    public boolean columnBreakBefore;
    public boolean columnBreakAfter;
    public boolean numberLines;
    public String pageNumber;
    public int lineNumber;
    public boolean dropCapWholeWord;
    public int dropCapLength;
    /** A text direction (cell property 3050) the paragraph gives the table cell it sits in; 0 leaves the cell's. */
    public int cellProperty;
    /** The alignment follows the writing direction (OdfTextImporter aligns such a paragraph by its text's direction). */
    public boolean autoAlignment;
    /** The paragraph properties read; null when the style has none. */
    public Layout paragraphFormat;
    /** The padding and margin sides read from the paragraph (or cell) properties, applied after all are read. */
    public final PaddingSet padding = new PaddingSet();
    public final Margins2 margins = new Margins2();
    /** The border sides read from the paragraph (or cell) properties, applied after all are read. */
    public final StyleBorders borders = new StyleBorders();
}
