package app.layout;

import app.codec.MessageFormatter;
import app.codec.StringUtil;
import app.codec.XmlPullReader;

/**
 * Puts the fields the ODF text import reads (text:title, text:page-number, text:date, ...) into the paragraph
 * being read, as the other readers build a field: its start (U+0013), the code run, the separator (U+0014), the
 * result run and its end (U+0015), each character carrying the field's type code. The text the element holds is
 * the field's current result; an ODF field that is fixed (text:fixed="true") is locked.
 */
public final class FieldCodes {
    /**
     * A field whose result is the text the element holds. The element's text:fixed is not kept for these fields
     * (the importer reports it, see markFieldUsed), so the field is not locked.
     */
    public static void insertField(final OdfDocumentReader odfDocumentReader, final ElementContext elementContext, final int fieldType, final String fieldCode, final TextFormat textFormat, final RtfElement listStyle) {
        insertFieldWithResult(odfDocumentReader, elementContext, fieldType, fieldCode, odfDocumentReader.xmlReader.getText(), textFormat, listStyle, false);
    }

    /** A whole field: start, code, separator, the result (when there is one) and end; a fixed field is locked. */
    public static void insertFieldWithResult(final OdfDocumentReader odfDocumentReader, final ElementContext elementContext, final int fieldType, final String fieldCode, final String fieldResult, final TextFormat textFormat, final RtfElement listStyle, final boolean fixed) {
        final EditRange documentModel = odfDocumentReader.documentModel;
        final BlockFinder fieldStart = new BlockFinder(documentModel, textFormat.copyValues(), fieldType);
        ChunkTracker.addChunk(odfDocumentReader, fieldStart);
        insertFieldChar(odfDocumentReader, elementContext, listStyle, fieldStart, fixed);
        insertFieldCode(odfDocumentReader, elementContext, fieldCode, textFormat, listStyle);
        final FieldSeparator fieldSeparator = new FieldSeparator(documentModel, textFormat.copyValues(), fieldType);
        ChunkTracker.addChunk(odfDocumentReader, fieldSeparator);
        insertFieldChar(odfDocumentReader, elementContext, listStyle, fieldSeparator, fixed);
        if (StringUtil.isNonEmpty(fieldResult)) {
            insertFieldCode(odfDocumentReader, elementContext, fieldResult, textFormat, listStyle);
        }
        final FieldEnd fieldEnd = new FieldEnd(documentModel, textFormat.copyValues(), fieldType, true);
        ChunkTracker.addChunk(odfDocumentReader, fieldEnd);
        insertFieldChar(odfDocumentReader, elementContext, listStyle, fieldEnd, fixed);
    }

    /**
     * A date or time field (DATE, TIME, CREATEDATE, SAVEDATE, PRINTDATE, with the type codes the ODF export maps
     * back to text:date, text:time, text:creation-date, text:modification-date and text:print-date). A fixed date is
     * locked; the date's data style is not carried into the code and is reported.
     */
    public static void insertDateField(final OdfDocumentReader odfDocumentReader, final ElementContext elementContext, final String fieldName, final TextFormat textFormat, final RtfElement listStyle) {
        final XmlPullReader xmlReader = odfDocumentReader.xmlReader;
        final int fieldType;
        switch (fieldName) {
            case "CREATEDATE":
                fieldType = 21;
                break;
            case "SAVEDATE":
                fieldType = 22;
                break;
            case "PRINTDATE":
                fieldType = 23;
                break;
            case "DATE":
                fieldType = 31;
                break;
            case "TIME":
                fieldType = 32;
                break;
            default:
                throw new IllegalArgumentException(fieldName);
        }
        if (xmlReader.getAttribute("data-style-name", null) != null) {
            odfDocumentReader.reportUnsupportedElement(256, false, MessageFormatter.formatMessage("{0}:{1}", xmlReader.getPrefix(), xmlReader.getLocalName()));
        }
        final boolean fixed = "true".equals(xmlReader.getAttribute("fixed", null));
        insertFieldWithResult(odfDocumentReader, elementContext, fieldType, fieldName, xmlReader.getText(), textFormat, listStyle, fixed);
    }

    /** A document statistic (text:page-count, text:word-count, ...): its result is the count the element shows. */
    public static void insertStatisticField(final OdfDocumentReader odfDocumentReader, final ElementContext elementContext, final TextFormat textFormat, final RtfElement listStyle, final String elementName, final int fieldType, final String fieldCode) {
        insertFieldWithResult(odfDocumentReader, elementContext, fieldType, fieldCode, readFieldResult(odfDocumentReader, elementName), textFormat, listStyle, false);
    }

    /**
     * A run of field text (a code or a result) of its own: it is not merged into the run before it, and the text
     * read after it starts a new run.
     */
    public static void insertFieldCode(final OdfDocumentReader odfDocumentReader, final ElementContext elementContext, final String text, final TextFormat textFormat, final RtfElement listStyle) {
        odfDocumentReader.hasTextChanges = true;
        OdfTextImporter.appendText(odfDocumentReader, elementContext, textFormat, text, listStyle);
        odfDocumentReader.hasTextChanges = true;
    }

    /**
     * Appends a field character (start, separator or end) to the paragraph; a fixed field's character is locked.
     * The text read after it starts a new run.
     */
    public static void insertFieldChar(final OdfDocumentReader odfDocumentReader, final ElementContext elementContext, final RtfElement listStyle, final FieldRun fieldChar, final boolean fixed) {
        fieldChar.locked = fixed;
        elementContext.insertChildAt(fieldChar, elementContext.lastChild, true);
        odfDocumentReader.hasTextChanges = true;
    }

    /**
     * For a field whose value comes from the document's information (text:title, text:creator, ...) and is
     * built by insertField: its text:fixed is not kept, and it is reported as the importer reports text:fixed
     * of the other such fields (text:editing-duration, text:page-number, text:user-defined).
     */
    public static void markFieldUsed(final OdfDocumentReader odfDocumentReader, final String elementName) {
        if (odfDocumentReader.xmlReader.getAttribute("fixed", null) != null) {
            odfDocumentReader.reportUnsupportedElement(1, false, elementName);
        }
    }

    /** The text the named element shows as the field's current result (all of its content), "" when not on it. */
    public static String readFieldResult(final OdfDocumentReader odfDocumentReader, final String elementName) {
        final XmlPullReader xmlReader = odfDocumentReader.xmlReader;
        return xmlReader.hasName(elementName) ? xmlReader.getText() : "";
    }

    /**
     * The local names of the ODF field elements, their attributes and text:reference-format values at the positions
     * OdfTextImporter's field switches read them: the elements its warnings, readFieldResult and hasChildNamed calls
     * name, 12 template-name (TEMPLATE, type 30, read with text:display) and 19 date, 20 time, 33 text-input (FORMTEXT
     * with its text:description); the attributes case 14 reads by name (48 name, 45 data-style-name, 76 display), the
     * ones OdfFieldExporter writes for what a case reads (44 column-name, 51 string-value, 56 key1, 57 key2, 69 target-frame-name,
     * 70 href, 79 label, 55 formula; 64 direction, 65 text), 25 title and 48 name as text:a's office:title and
     * office:name, and, by ODF 1.2's attribute lists, the one name each unsupported position's fields share (42 value,
     * 43 condition, 53 fixed, 54 ref-name).
     */
    // Stand-in in part: unknown (null) are the pairs sharing a case (21/22, 23/24, 26/27, 62/63: a date and a time,
    // in an order no file shows), 46, and the attributes that only share unsupported cases with others (37-41,
    // 49-50, 52, 58-61, 66-68, 71-75, 77-78, 80-81).
    public static final app.codec.ContentTypeTable names = new app.codec.ContentTypeTable(names());

    private static String[] names() {
        String[] n = new String[80];
        String[] fields = {"bookmark-ref", "editing-cycles", "editing-duration", "keywords", "subject", "description",
                "a", "database-display", "database-next", "database-row-number", "sequence", "file-name", "template-name",
                "variable-set", "variable-get", "page-number", "author-name", "author-initials", "initial-creator", "date",
                "time"};
        System.arraycopy(fields, 0, n, 0, fields.length);
        n[25] = "title";
        n[28] = "creator";
        n[29] = "paragraph-count";
        n[30] = "character-count";
        n[31] = "page-count";
        n[32] = "word-count";
        n[33] = "text-input";
        n[34] = "drop-down";
        n[35] = "user-defined";
        n[36] = "alphabetical-index-mark";
        n[42] = "value";
        n[43] = "condition";
        n[44] = "column-name";
        n[45] = "data-style-name";
        n[48] = "name";
        n[51] = "string-value";
        n[53] = "fixed";
        n[54] = "ref-name";
        n[55] = "formula";
        n[56] = "key1";
        n[57] = "key2";
        n[64] = "direction";
        n[65] = "text";
        n[69] = "target-frame-name";
        n[70] = "href";
        n[76] = "display";
        n[79] = "label";
        return n;
    }
}
