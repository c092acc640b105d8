package app.layout;

/**
 * Result type of ParagraphStyle.borders and TableStyle.borders, written from its callers
 * (StyleImporter): the border sides of an ODF paragraph, table or cell style, filled by
 * OdfDocumentReader.readBorderAttribute and applied once all attributes are read; horizontal holds
 * the left (start) and right (end) sides, vertical the top (start) and bottom (end) ones.
 */
public final class StyleBorders {
    public final BorderSidePair horizontal = new BorderSidePair();
    public final BorderSidePair vertical = new BorderSidePair();
}
