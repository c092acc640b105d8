package app.layout;

/**
 * Relationship types of the package parts by part code, in transitional and strict form: 0 the
 * main document part (the package root's relationship, as FormatDetector reads a flat package's
 * main part with it). The diagram writer adds its parts with them: 22 colours, 23 data, 24 layout,
 * 25 quick style, 38 the diagram drawing. The readers and writers take the others from the table by
 * part code (getIds): 11 a chart's external data (GraphicFrameParser), 14 comments and 15 their
 * extended part (ElementReaders, CommentsPartBuilder), and MainDocumentLoader's parts: 18 the glossary,
 * 19 a custom XML part and 39 its properties part, 35 the VBA project, 40 its data part and 41 its
 * signature, 36 the customizations (keymaps). Codes no file names have no type.
 */
public final class PackageOptions {
    /** The part codes that have a relationship type. */
    private static final int[] CODES = {0, 11, 14, 15, 18, 19, 22, 23, 24, 25, 35, 36, 38, 39, 40, 41};
    private static final app.codec.ContentTypeTable TRANSITIONAL_IDS = table(false);
    private static final app.codec.ContentTypeTable STRICT_IDS = table(true);

    /** The form the relationship types are given in: strict when the options' conformance was 2 at construction. */
    public final boolean isStrict;

    public PackageOptions(ValueContext options) {
        this.isStrict = options.conformance == 2;
    }

    /** The relationship type of the main document part (code 0) in this form. */
    public String getMainPartName() {
        return partName(0, isStrict);
    }

    /** The relationship types by part code in this form (null at a code with none). */
    public app.codec.ContentTypeTable getIds() {
        return ids(isStrict);
    }

    /** The relationship types by part code in that form: DocumentContext.getRelationshipIds, WriteContext.getIds. */
    public static app.codec.ContentTypeTable ids(boolean isStrict) {
        return isStrict ? STRICT_IDS : TRANSITIONAL_IDS;
    }

    private static app.codec.ContentTypeTable table(boolean isStrict) {
        String[] names = new String[CODES[CODES.length - 1] + 1];
        for (int code : CODES) names[code] = partName(code, isStrict);
        return new app.codec.ContentTypeTable(names);
    }

    public static String partName(int code, boolean isStrict) {
        String name;
        switch (code) {
            case 0:
                name = "officeDocument";
                break;
            // A chart's external data is an embedded package.
            case 11:
                name = "package";
                break;
            case 14:
                name = "comments";
                break;
            case 18:
                name = "glossaryDocument";
                break;
            case 19:
                name = "customXml";
                break;
            case 39:
                name = "customXmlProps";
                break;
            case 22:
                name = "diagramColors";
                break;
            case 23:
                name = "diagramData";
                break;
            case 24:
                name = "diagramLayout";
                break;
            case 25:
                name = "diagramQuickStyle";
                break;
            // The extension types have one URI in both forms: the diagram drawing, the comments'
            // extended part, and the VBA project with its data and signature parts and the
            // customizations.
            case 38:
                return "http://schemas.microsoft.com/office/2007/relationships/diagramDrawing";
            case 15:
                return "http://schemas.microsoft.com/office/2011/relationships/commentsExtended";
            case 35:
                return "http://schemas.microsoft.com/office/2006/relationships/vbaProject";
            case 36:
                return "http://schemas.microsoft.com/office/2006/relationships/keyMapCustomizations";
            case 40:
                return "http://schemas.microsoft.com/office/2006/relationships/wordVbaData";
            case 41:
                return "http://schemas.microsoft.com/office/2006/relationships/vbaProjectSignature";
            default:
                throw new IllegalArgumentException("Unexpected part code.");
        }
        return relationshipType(name, isStrict);
    }

    /**
     * The relationship type of the part type's name in that form (ECMA-376 Part 1, 11.3: e.g. "footnotes" and
     * "endnotes", the footnotes and endnotes parts, which no part code names; Evaluator.createFootnote).
     */
    public static String relationshipType(String name, boolean isStrict) {
        return (isStrict ? "http://purl.oclc.org/ooxml/officeDocument/relationships/"
                : "http://schemas.openxmlformats.org/officeDocument/2006/relationships/") + name;
    }
}
