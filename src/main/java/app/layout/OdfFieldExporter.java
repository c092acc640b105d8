/*
 * Converts one document field into ODF markup during ODT export, writing through the shared
 * context's XML writer. exportField is the entry point and tries its field-type switches in a
 * fixed order: date and document-info fields, then writeMailMergeField, then the page and word
 * counters, then REF/PAGEREF bookmark references, and finally writePageField. writePageField
 * handles the remaining exportable kinds and reports every other kind as unsupported. Most writers
 * wrap their element in blockWriter.begin()/end(). The per-field state (fieldCode, fieldData,
 * fieldResult) is read, not set, by this class, so it must describe the current field before
 * exportField runs.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.DateFormatter;
import app.codec.FontLogger;
import app.codec.JsonFormattable;
import app.codec.LoggerRegistry;
import app.codec.MarkupWriter;
import app.codec.MessageFormatter;
import app.codec.AlignmentUtil;
import app.codec.StringUtil;
import app.codec.TextUtils;
import app.util.calc.TextMathUtils;

import java.util.Objects;

/**
 * Writes the ODF markup (text:file-name, text:bookmark-ref, text:variable-set, etc.) that stands for a document field
 * during ODT export. Field types without an ODF counterpart are reported as not supported.
 */
public final class OdfFieldExporter {
    /**
     * Shared export state: the XML writer plus flags and counters (inHyperlink, hasDatabase,
     * hasMailMerge, fieldIndex, indexOffset, skipFields) that several field writers read or
     * update.
     */
    public OdtExportContext context;
    public ExportHelper refHelper;
    /**
     * Supplies the data-style name for date fields and the control style name for check boxes.
     */
    public StyleNames styleHelper;
    public GraphicStyleWriter tocHelper;
    /**
     * Brackets each written field element; writers call begin() before the element and end() after
     * it.
     */
    public BlockWriter blockWriter;
    /**
     * Source of a date field's cached value and of the form-field checks; writeDateField calls
     * isDateField() and getValue() on it.
     */
    public AlignmentHandlerBase fieldData;
    /**
     * Raw field code text that each writer parses for its keyword argument and switches, such as "
     * \p", "\t" or "\o".
     */
    public String fieldCode;
    public String fieldText;
    /**
     * Name taken from the most recent SET field (type 6). exportField compares it with a REF's
     * bookmark name, and so does matchesBookmark.
     */
    public String variableName;
    /**
     * Set to true when a REF points at a SET bookmark whose name equals variableName, in which
     * case no bookmark-ref is written. Reset to false whenever a bookmark-ref is written.
     */
    public boolean refMatchesBookmark;
    /**
     * Stored result text of a MERGEFIELD. When it has text, it is added as a chunk before the
     * database-display element.
     */
    public String fieldResult;
    public boolean ready;
    /**
     * True while exportField runs. Only the unsupported-field path at the end of writePageField
     * sets it back to false.
     */
    public boolean fieldActive;
    /**
     * Lower-cased DOCPROPERTY names that map to counters. Index 0 ("paragraphs") becomes
     * text:paragraph-count, index 1 ("characterswithspaces") becomes text:character-count, and any
     * other name becomes text:user-defined.
     */
    public static final ContentTypeTable WORD_STAT_NAMES =
            new ContentTypeTable(
"paragraphs",
"characterswithspaces");

    // Central dispatch for all field types: maps each field kind to the corresponding ODF construct.
    public final void exportField(FieldRun field) {
        // Raised for every field at the start of export. Only writePageField's unsupported path
        // clears it.
        fieldActive = true;
        boolean handled = false;
        // Date fields (21 create, 22 save, 23 print, 31 date, 32 time) and document-info fields.
        // Passing true (types 20, 17, 15) leaves out the fixed attribute; false adds
        // text:fixed="false".
        switch (field.fieldType) {
            case 23:
                writeDateField("text:print-date");
                handled = true;
                break;
            case 22:
                writeDateField("text:modification-date");
                handled = true;
                break;
            case 21:
                writeDateField("text:creation-date");
                handled = true;
                break;
            case 31:
                writeDateField("text:date");
                handled = true;
                break;
            case 32:
                writeDateField("text:time");
                handled = true;
                break;
            case 24:
                writeSimpleField("text:editing-cycles", false);
                handled = true;
                break;
            case 25:
                writeSimpleField("text:editing-duration", false);
                handled = true;
                break;
            case 20:
                writeSimpleField("text:creator", true);
                handled = true;
                break;
            case 61:
                writeSimpleField("text:author-initials", false);
                handled = true;
                break;
            case 60:
                writeSimpleField("text:author-name", false);
                handled = true;
                break;
            case 17:
                writeSimpleField("text:initial-creator", true);
                handled = true;
                break;
            case 19:
                writeSimpleField("text:description", false);
                handled = true;
                break;
            case 15:
                writeSimpleField("text:title", true);
                handled = true;
                break;
            case 18:
                writeSimpleField("text:keywords", false);
                handled = true;
                break;
            case 16:
                writeSimpleField("text:subject", false);
                handled = true;
                break;
        }
        if (handled) {
            return;
        }
        // Mail-merge and form fields come next. A true result means the field was consumed, so
        // none of the later switches see it.
        if (writeMailMergeField(field)) {
            return;
        }
        // Only the two counters are handled here: 26 (NumPages) as text:page-count and 27
        // (NumWords) as text:word-count.
        handled = true;
        switch (field.fieldType) {
            case 26:
                writeNumberField("text:page-count");
                break;
            case 27:
                writeNumberField("text:word-count");
                break;
            default:
                handled = false;
        }
        if (handled) {
            return;
        }
        // REF and PAGEREF fields are written as bookmark references below.
        handled = true;
        // Types 3 (FieldRef) and 37 (FieldPageRef) stay here. Every other type is passed on to
        // writePageField.
        switch (field.fieldType) {
        case 3:
            break;
        case 37:
            break;
        default:
            handled = false;
        }
        if (!handled) {
            writePageField(field);
            return;
        }
        String refName = getRefName();
        // The field's node counts as a bookmark only when it is a BookmarkStart; any other node
        // leaves this null, so the SET check below is skipped.
        BookmarkStart bookmark = field.node instanceof BookmarkStart
                                                ? (BookmarkStart) field.node
                                                : null;

        // A REF aimed at a bookmark created by a SET field (fieldType 6) whose name equals the
        // last SET name writes nothing. Only the flag is recorded, and matchesBookmark reports it
        // later.
        if (bookmark != null && bookmark.fieldType == 6 && MessageFormatter.matches(refName, variableName)) {
            this.refMatchesBookmark = true;
            return;
        }
        refMatchesBookmark = false;
        OdfXmlWriter writer = this.context.writer;
        writer.beginTag("text:bookmark-ref");
        // PAGEREF always gives "page". For a REF, a " \p" switch in the code gives "direction" and
        // anything else gives "text". For example, "REF bm1 \p" gives direction and "REF bm1 \h"
        // gives text.
        writer.writeAttribute("text:reference-format", field.fieldType == 37
                ? "page"
                : fieldCode.indexOf( " \\p") != -1
                    ? "direction"
                    : "text");
        writer.writeAttribute("text:ref-name", refName);
        writer.writeMarkup(">", false);
    }

    /// Writes a bare ODF field element (e.g. text:initial-creator) with optional text:fixed="false" attribute.
    public final void writeSimpleField(String fieldName, boolean isFixed)
    {
        // Example: writeSimpleField("text:editing-cycles", false) writes <text:editing-cycles
        // text:fixed="false"/>. With true the attribute string stays empty, giving <text:title/>.
        String fixedAttrib = "";
        if (!isFixed) {
            fixedAttrib = " text:fixed=\"false\"";
        }
        this.blockWriter.begin();
        // beginTag leaves the start tag open, which is why the attribute string and "/>" can be
        // appended right after it as raw markup.
        this.context.writer.beginTag(fieldName);
        this.context.writer.writeMarkup(fixedAttrib, false);
        this.context.writer.writeMarkup("/>", false);
        this.blockWriter.end();
    }

    /// Writes a counter field element (page, word, paragraph or character count) with the field's number format.
    public final void writeNumberField(String fieldName)
    {
        OdfXmlWriter writer = this.context.writer;
        this.blockWriter.begin();
        writer.beginTag(fieldName);
        // The number format comes from the field code's own switches, so each counter keeps the
        // numbering style of its source field. The element is written with an empty body.
        String numFmt = ValueParser.getNumberFormat(fieldCode);
        writer.writeAttribute("style:num-format", numFmt);
        writer.writeMarkup(">", false);
        writer.endTag(fieldName);
        this.blockWriter.end();
    }

    /**
     * Handles date/time field types (creation-date/modification-date/print-date/date/time). Converts the
     * cached field value to an ISO-like date string and adds the date-style-name attribute if the field has a
     * date format code.
     */
    public final void writeDateField(String fieldName) {
        OdfXmlWriter writer = this.context.writer;
        blockWriter.begin();
        writer.beginTag(fieldName);
        // The text:date-value and text:fixed attributes appear only when fieldData reports a date
        // field. Otherwise the element carries just the optional data style and the raw value
        // text.
        if (fieldData.isDateField()) {
            String value = fieldData.getValue();
            FontLogger logger = LoggerRegistry.fontLogger;
            JsonFormattable parsedTime = MessageFormatter.getTimeFromINI(value,
                    DateFormatter.fromSource(logger), 24);
            JsonFormattable fallback = JsonFormattable.FALLBACK;
            String input;
            JsonFormattable firstPart;
            // When the parsed time has the same format as the FALLBACK constant, that constant is
            // used in its place, so the formatting below always runs on a non-parse-specific value
            // in that case.
            if (JsonFormattable.isSameFormat(parsedTime, fallback)) {
                parsedTime = fallback;
            }
            // The parsed date is written as ISO year-month-day (an xsd:dateTime), whichever order
            // the field's own date format gives day and month.
            firstPart = parsedTime;
            input = "yyyy-MM-dd";

            // The pattern built here is "yyyy-MM-dd" + "T" + "HH:mm:ss", so the date-value is
            // year, month and day, then the time, joined by T.
            String isoDateMonth = firstPart.formatWith(input + "T" + "HH:mm:ss", logger);

            writer.writeAttribute("text:date-value", isoDateMonth);
            // The value is marked fixed, since it is written from the cached field value and not
            // left to be recomputed.
            writer.writeAttribute("text:fixed", "true");
        }
        // The data style is linked only when the field code carries a date format. Both branches
        // close the start tag the same way, so the value text follows either way.
        if (StringUtil.hasText(ValueParser.getDateFormat(fieldCode))) {
            writer.writeAttribute("style:data-style-name", styleHelper.getDataStyleName());
            writer.writeMarkup(">", false);
        } else {
            writer.writeMarkup(">", false);
        }
        // The visible text is the cached value exactly as fieldData holds it, not the ISO string
        // written into the attribute.
        writer.writeText(fieldData.getValue());
        writer.endTag(fieldName);
        blockWriter.end();
    }

    /// Mail-merge fields and form fields (text input, check box, drop-down). Returns false when the field
    /// is none of these.
    private boolean writeMailMergeField(FieldRun field) {
        String value;
        OdfXmlWriter writer;
        String str;
        // Handles 59 (MergeField), 44 (MergeRec), 41 (Next), 70 (FormTextInput), 71 (FormCheckBox)
        // and 83 (FormDropDown). Every one of these returns true even when it writes nothing, so
        // it never reaches unsupported reporting.
        switch (field.fieldType) {
            case 59:
                // The column name is the MERGEFIELD argument with quotes trimmed first and then
                // spaces. For example, an argument of "City" becomes City.
                value = MessageFormatter.trim(MessageFormatter.trim(ValueParser.getArgument(this.fieldCode, "MERGEFIELD"), '\"'), ' ');
                writer = this.context.writer;
                // skipFields is turned off only while the stored result is added as a chunk, then
                // set to true.
                if (StringUtil.hasText(this.fieldResult)) {
                    OdtExportContext ctx = this.context;
                    ctx.skipFields = false;
                    this.blockWriter.addChunk(new FormatState(ctx.context.document, this.fieldResult));
                    this.context.skipFields = true;
                }
                this.blockWriter.begin();
                writer.beginTag("text:database-display");
                writer.writeAttribute("text:column-name", value);
                writeDatabaseAttributes();
                // The placeholder text shown is the column name in guillemets, for example «City».
                this.context.writer.writeText(MessageFormatter.format("«{0}»", value));
                writer.endTag("text:database-display");
                this.blockWriter.end();
                return true;
            case 44:
                writer = this.context.writer;
                // Row-number and next-record elements get only the database attributes and an
                // empty body, and no blockWriter bracket.
                writer.beginTag("text:database-row-number");
                writeDatabaseAttributes();
                writer.endTag("text:database-row-number");
                return true;
            case 41:
                writer = this.context.writer;
                writer.beginTag("text:database-next");
                writeDatabaseAttributes();
                writer.endTag("text:database-next");
                return true;
            case 70:
                // The form text input content is found by casting the field to BlockFinder and
                // asking for its matching end. When none is found, nothing is written but the
                // field still counts as handled.
                BlockFinder initialFinder = (BlockFinder) field;
                FormField inputField = initialFinder.findMatchingEnd();
                if (inputField != null) {
                    writer = this.context.writer;
                    this.blockWriter.begin();
                    writer.beginTag("text:text-input");
                    writer.writeAttribute("text:description", inputField.fieldData.getName());
                    writer.writeMarkup(">", false);
                    writer.writeText(inputField.getValueText());
                    writer.endTag("text:text-input");
                    this.blockWriter.end();
                }
                return true;
            case 71:
                // The check box node is the first type-25 sibling after the field, as found by
                // findOwningField.
                FormField begNode = findOwningField(field);
                writer = this.context.writer;
                // When fieldData.isDisabled() is true, the control uses the field's own height in
                // points. Otherwise it uses 9.0 points. The same value is used for both width and
                // height, so the control is square.
                if (begNode.fieldData.isDisabled()) {
                    str = this.context.formatSize(begNode.getHeightPoints());
                } else {
                    str = this.context.formatSize(9.0);
                }
                this.blockWriter.begin();
                writer.beginTag("draw:control");
                writer.writeAttribute("draw:style-name", this.styleHelper.getControlStyleName());
                writer.writeAttribute("svg:width", str);
                writer.writeAttribute("svg:height", str);
                writer.writeAttribute("text:anchor-type", "as-char");
                // The control name is "control" plus the context's running fieldIndex, which is
                // bumped after each check box, so check boxes written through one context are
                // named control0, control1, and so on.
                writer.writeAttribute("draw:control", MessageFormatter.format("control{0}", this.context.fieldIndex));
                writer.writeMarkup(">", false);
                writer.endTag("draw:control");
                this.blockWriter.end();
                this.context.fieldIndex++;
                return true;
            case 83:
                BlockFinder iterator;
                iterator = (BlockFinder) field;
                FormField beginField = iterator.findMatchingEnd();
                if (beginField != null) {
                    // Throws NullPointerException when requireContext() returns null, before any
                    // drop-down markup is written.
                    Objects.requireNonNull(this.context.requireContext());
                    writer = this.context.writer;
                    this.blockWriter.begin();
                    writer.writeMarkup("<text:drop-down>", false);
                    // Each option becomes a text:label whose text:value is the option string. The
                    // selected value is then written as the drop-down's text.
                    for (String itemName2 : beginField.getFieldOptions()) {
                        writer.beginTag("text:label");
                        writer.writeAttribute("text:value", itemName2);
                        writer.writeMarkup(">", false);
                        writer.endTag("text:label");
                    }
                    writer.writeText(beginField.getSelectedValue());
                    writer.endTag("text:drop-down");
                    this.blockWriter.end();
                }
                return true;
        }
        return false;
    }

    // Walks the nextSibling chain from the field and returns the first form field node (type 25), or null when
    // a node of type 24 or the end of the chain comes first.
    public static FormField findOwningField(FieldRun field) {
        DocumentNode current = field;
        // The assignment in the condition moves one sibling forward before each test, so the
        // starting field itself is never returned.
        while ((current = current.nextSibling) != null) {
            if (current.getNodeType() == 25) {
                return (FormField) current;
            }
            if (current.getNodeType() == 24) {
                return null;
            }
        }
        return null;
    }


    /// Index, variable, sequence, page, file name, template, hyperlink, ADVANCE and DOCPROPERTY fields. Any other
    /// field type is reported as not supported.
    private void writePageField(FieldRun field) {
        // Types 4, 6, 12, 8, 13, 29, 30, 85, 88, 33 and 84 return from inside this switch. Every
        // other type falls through to the naming and reporting below.
        switch (field.fieldType) {
            case 4:
                OdfXmlWriter indexWriter = this.context.writer;
                // For an index entry, every "XE" and every quote is removed, spaces are trimmed
                // and the rest is split on ':'. For example, XE "Fruit:Apple" becomes the keys
                // Fruit and Apple.
                String[] keys = MessageFormatter.split(MessageFormatter.trim(this.fieldCode.replace("XE", "").replace("\"", ""), ' '), ':');
                int keyCount = keys.length;
                indexWriter.startElement("text:alphabetical-index-mark");
                // One key gives string-value=k0. Two keys give key1=k0 and string-value=k1. Three
                // or more give key1, key2 and a string-value of the remaining keys joined by ':',
                // so "A:B:C:D" gives key1=A, key2=B and string-value "C:D".
                if (keyCount > 0) {
                    indexWriter.writeAttribute(keyCount == 1 ? "text:string-value" : "text:key1", keys[0]);
                    if (keyCount > 1) {
                        indexWriter.writeAttribute(keyCount == 2 ? "text:string-value" : "text:key2", keys[1]);
                        if (keyCount > 2) {
                            String entry = keys[2];
                            for (int i = 3; i < keyCount; i++) {
                                entry = MessageFormatter.format("{0}:{1}", entry, keys[i]);
                            }
                            indexWriter.writeAttribute("text:string-value", entry);
                        }
                    }
                }
                indexWriter.endElement(false);
                return;
            case 6:
                OdfXmlWriter setWriter = this.context.writer;
                String code = this.fieldCode;
                int nameStart;
                String setName;
                // The name starts 4 characters after "SET " and ends at the first quote, or at the
                // first space when there is no quote. For example, SET total "42" gives rest
                // 'total "42"', and the cut at index 6 gives "total ", trimmed to total.
                if (StringUtil.hasText(code) && (nameStart = code.indexOf("SET ")) != -1) {
                    nameStart += 4;
                    String rest = MessageFormatter.trim(code.substring(nameStart), ' ');
                    int nameEnd = rest.indexOf("\"");
                    if (nameEnd == -1) {
                        nameEnd = rest.indexOf(" ");
                    }
                    setName = MessageFormatter.trim(MessageFormatter.trim(rest.substring(0,
                            nameEnd == -1 ? rest.length() : nameEnd), ' '), '"');
                } else {
                    setName = "";
                }
                this.blockWriter.begin();
                setWriter.beginTag("text:variable-set");
                setWriter.writeAttribute("text:name", setName);
                setWriter.writeAttribute("office:value-type", "string");
                setWriter.writeMarkup(">", false);
                String setValue = "";
                // The value is the text after the name, up to the next quote or space. For SET
                // total "42" it is 42. For SET total 42 the delimiter is the space after the name
                // and no closing delimiter is found, so the value runs to the end of the code: 42.
                String currentCode = this.fieldCode;
                if (StringUtil.hasText(currentCode)) {
                    int namePos = currentCode.indexOf(setName);
                    if (namePos != -1) {
                        int afterName = setName.length() + namePos;
                        int delimiter = currentCode.indexOf(currentCode.indexOf("\"", afterName) != -1 ? "\"" : " ", afterName);
                        if (delimiter != -1) {
                            int valueStart = delimiter + 1;
                            int valueEnd = currentCode.indexOf("\"", valueStart);
                            if (valueEnd == -1) {
                                valueEnd = currentCode.indexOf(" ", valueStart);
                            }
                            setValue = currentCode.substring(valueStart, valueEnd == -1 ? currentCode.length() : valueEnd);
                        }
                    }
                }
                setWriter.writeText(setValue);
                setWriter.endTag("text:variable-set");
                this.blockWriter.end();
                // Remembered so that a later REF to this variable can be matched in exportField
                // and matchesBookmark.
                variableName = setName;
                return;
            case 12:
                OdfXmlWriter writer = this.context.writer;
                // SEQ argument naming the counter. When it is null, the element gets neither a
                // name nor a formula, only the number format.
                String markId = ValueParser.getArgument(this.fieldCode, "SEQ");
                this.blockWriter.begin();
                writer.beginTag("text:sequence");
                if (markId != null) {
                    writer.writeAttribute("text:name", markId);
                    // The formula adds one to the named sequence variable. For example, SEQ Figure
                    // gives "ooow:Figure+1".
                    writer.writeAttribute("text:formula", MessageFormatter.format("ooow:{0}+1", markId));
                }
                writer.writeAttribute("style:num-format", ValueParser.getNumberFormat(this.fieldCode));
                writer.writeMarkup(">", false);
                return;
            case 8:
            case 13:
                OdfXmlWriter writer2 = this.context.writer;
                ElementContext beginContext = field.getParagraph();
                String indexName = this.context.buildIndexName(beginContext);
                // Reset before each index or table of contents is written.
                this.context.indexOffset = 0;
                String elementName = field.fieldType == 8
                        ? "text:alphabetical-index"
                        : "text:table-of-content";

                // When the field has no entries, the writer's currently open element is ended
                // before the index element starts.
                if (!field.hasEntries()) {
                    writer2.endElement(false);
                }
                writer2.startElement(elementName);

                OdfXmlWriter xmlw = this.context.writer;
                String srcElName = MessageFormatter.format  ("{0}-source", elementName);
                String templElName = MessageFormatter.format("{0}-entry-template", elementName);

                // The \o switch gives a level range. For example, "1-3" is split on '-' into 1 and
                // 3, and the second part is used both as the outline-level attribute and, after
                // AlignmentUtil.parseLevel, as the number of entry templates. Without a range, 9
                // levels are used.
                String fe = MessageFormatter.trim(ValueParser.getArgument(this.fieldCode, "o"), '"');
                String[] strings = MessageFormatter.split(fe, '-');
                // Index of the first level style: 19 for a table of contents, 10 for an alphabetical index.
                int styleOffset;
                if (field.fieldType == 13) {
                    styleOffset = 19;
                } else {
                    styleOffset = 10;
                }
                xmlw.startElement(srcElName);
                int level = 9;
                if (strings.length > 1) {
                    xmlw.writeAttribute("text:outline-level", strings[1]);
                    level = AlignmentUtil.parseLevel(strings[1]);
                } else {
                    xmlw.writeIntAttribute("text:outline-level", 9);
                }
                TextMathUtils.applyStringsToSink(xmlw, "text:index-title-template", null, false);
                // One entry template is written per level, from 1 to level. Each has chapter,
                // text, a right tab stop with a '.' leader, and page-number parts. Level i+1 uses
                // style i+styleOffset, so table-of-contents level 1 uses style 19 and level 3 uses
                // style 21.
                for (int i = 0; i < level; i++) {
                    OdfXmlWriter entryWriter = this.context.writer;
                    entryWriter.startElement(templElName);
                    entryWriter.writeIntAttribute("text:outline-level", i + 1);
                    String styleId = OdfEnums.styleNameFor(this.context.context.document.styles.findStyle(i + styleOffset, false));
                    entryWriter.writeAttribute("text:style-name", styleId);

                    entryWriter.startElement("text:index-entry-chapter");
                    entryWriter.writeText(null);
                    entryWriter.endElement(false);

                    entryWriter.startElement("text:index-entry-text");
                    entryWriter.writeText(null);
                    entryWriter.endElement(false);

                    entryWriter.startElement("text:index-entry-tab-stop");
                    entryWriter.writeAttribute("style:type", "right");
                    entryWriter.writeAttribute("style:leader-char", ".");
                    entryWriter.endElement(false);

                    entryWriter.startElement("text:index-entry-page-number");
                    entryWriter.writeText(null);
                    entryWriter.endElement(false);
                    entryWriter.endElement(false);
                }
                // Closes the source element, opens the index body, and hands the paragraph and the
                // built name to the context.
                xmlw.endElement(false);
                writer2.startElement("text:index-body");
                this.context.finishIndex(beginContext, indexName);
                return;
            case 29:
                OdfXmlWriter writer3 = this.context.writer;
                this.blockWriter.begin();
                writer3.beginTag("text:file-name");
                String fullPathSpec = this.fieldCode;
                // The full path is shown only when the code contains " \p " with a space on both
                // sides. Otherwise only the name and extension are shown.
                writer3.writeAttribute("text:display", fullPathSpec.indexOf(" \\p ") == -1 ? "name-and-extension" : "full");
                writer3.writeMarkup("/>", false);
                this.blockWriter.end();
                return;
            case 30:
                // Unlike the file-name case, this checks for "\p" with no spaces around it.
                String templateFieldType = fieldCode.indexOf("\\p") == -1 ? "name-and-extension" : "full";
                String extensionAttrib = MessageFormatter.format("text:template-name text:display=\"{0}\"", templateFieldType);
                // The display attribute travels inside the tag name, and true leaves out the fixed
                // attribute, so this writes <text:template-name text:display="full"/> or the
                // name-and-extension variant.
                writeSimpleField(extensionAttrib, true);
                return;
            case 85:
                String docPropName = ValueParser.getArgument(this.fieldCode, "DOCPROPERTY");
                // The lookup is case-insensitive because the argument is lower-cased first.
                // "Paragraphs" gives index 0 and "CharactersWithSpaces" gives index 1.
                int index = WORD_STAT_NAMES.lookupIndex(docPropName.toLowerCase());
                switch (index) {
                    case 0:
                        docPropName = "text:paragraph-count";
                        break;
                    case 1:
                        docPropName = "text:character-count";
                        break;
                    // Any other property becomes a text:user-defined element named with the
                    // argument in its original case, with an empty body.
                    default:
                        OdfXmlWriter writer5 = this.context.writer;
                        this.blockWriter.begin();
                        writer5.beginTag("text:user-defined");
                        writer5.writeAttribute("text:name", docPropName);
                        writer5.writeMarkup(">", false);
                        writer5.endTag("text:user-defined");
                        this.blockWriter.end();
                        return;
                }
                writeNumberField(docPropName);
                return;
            case 88:
                OdtExportContext linkContext = this.context;
                OdfXmlWriter linkWriter = linkContext.writer;
                // The address is resolved against the document's originalFileName. When it is
                // null, nothing at all is written for the hyperlink.
                String href = ValueParser.getHyperlinkAddress(this.fieldCode, linkContext.context.document.originalFileName, false);
                if (href != null) {
                    // A new block is begun only when the context is not already inside a
                    // hyperlink.
                    if (!this.context.inHyperlink) {
                        this.blockWriter.begin();
                    }
                    linkWriter.beginTag("text:a");
                    linkWriter.writeAttribute("xlink:type", "simple");
                    // The \t switch value, with quotes and then spaces trimmed, becomes the target
                    // frame. It is written only when it has text.
                    String targetFrame = MessageFormatter.trim(MessageFormatter.trim(ValueParser.getArgument(this.fieldCode, "\\t"), '"'), ' ');
                    if (StringUtil.hasText(targetFrame)) {
                        linkWriter.writeAttribute("office:target-frame-name", targetFrame);
                    }
                    linkWriter.writeAttribute("xlink:href", href);
                    linkWriter.writeMarkup(">", false);
                }
                return;
            // Page fields
            case 33:
                OdfXmlWriter writer9 = this.context.writer;
                this.blockWriter.begin();
                writer9.beginTag("text:page-number");
                String numberFormat = ValueParser.getNumberFormat(this.fieldCode);
                writer9.writeAttribute("style:num-format", numberFormat);
                // Always writes the current page number, using the number format from the code's
                // switches.
                writer9.writeAttribute("text:select-page", "current");
                writer9.writeMarkup(">", false);
                writer9.endTag("text:page-number");
                this.blockWriter.end();
                return;
            case 84:
                OdtExportContext ctx = this.context;
                // The warning is logged for every ADVANCE field. Its arguments are then kept as
                // plain text only when hasAdvanceArgs() accepts them.
                ctx.logWarning(1, "Export of FieldType.FieldAdvance is not supported by ODT format.", ctx.currentContext());
                if (hasAdvanceArgs()) {
                    this.blockWriter.begin();
                    this.context.writer.writeText(getAdvanceArgs());
                    this.blockWriter.end();
                    return;
                }
                return;
        }
        // Every type that reaches this point is mapped to its name for the message. A type with no
        // case here, such as 76, throws IllegalStateException.
        String typeName;
        switch (field.fieldType) {
            case 0:
                typeName = "FieldNone";
                break;
            case 1:
                typeName = "FieldCannotParse";
                break;
            case 2:
                typeName = "FieldRefNoKeyword";
                break;
            case 3:
                typeName = "FieldRef";
                break;
            case 4:
                typeName = "FieldIndexEntry";
                break;
            case 5:
                typeName = "FieldFootnoteRef";
                break;
            case 6:
                typeName = "FieldSet";
                break;
            case 7:
                typeName = "FieldIf";
                break;
            case 8:
                typeName = "FieldIndex";
                break;
            case 9:
                typeName = "FieldTOCEntry";
                break;
            case 10:
                typeName = "FieldStyleRef";
                break;
            case 11:
                typeName = "FieldRefDoc";
                break;
            case 12:
                typeName = "FieldSequence";
                break;
            case 13:
                typeName = "FieldTOC";
                break;
            case 14:
                typeName = "FieldInfo";
                break;
            case 15:
                typeName = "FieldTitle";
                break;
            case 16:
                typeName = "FieldSubject";
                break;
            case 17:
                typeName = "FieldAuthor";
                break;
            case 18:
                typeName = "FieldKeyword";
                break;
            case 19:
                typeName = "FieldComments";
                break;
            case 20:
                typeName = "FieldLastSavedBy";
                break;
            case 21:
                typeName = "FieldCreateDate";
                break;
            case 22:
                typeName = "FieldSaveDate";
                break;
            case 23:
                typeName = "FieldPrintDate";
                break;
            case 24:
                typeName = "FieldRevisionNum";
                break;
            case 25:
                typeName = "FieldEditTime";
                break;
            case 26:
                typeName = "FieldNumPages";
                break;
            case 27:
                typeName = "FieldNumWords";
                break;
            case 28:
                typeName = "FieldNumChars";
                break;
            case 29:
                typeName = "FieldFileName";
                break;
            case 30:
                typeName = "FieldTemplate";
                break;
            case 31:
                typeName = "FieldDate";
                break;
            case 32:
                typeName = "FieldTime";
                break;
            case 33:
                typeName = "FieldPage";
                break;
            case 34:
                typeName = "FieldFormula";
                break;
            case 35:
                typeName = "FieldQuote";
                break;
            case 36:
                typeName = "FieldInclude";
                break;
            case 37:
                typeName = "FieldPageRef";
                break;
            case 38:
                typeName = "FieldAsk";
                break;
            case 39:
                typeName = "FieldFillIn";
                break;
            case 40:
                typeName = "FieldData";
                break;
            case 41:
                typeName = "FieldNext";
                break;
            case 42:
                typeName = "FieldNextIf";
                break;
            case 43:
                typeName = "FieldSkipIf";
                break;
            case 44:
                typeName = "FieldMergeRec";
                break;
            case 45:
                typeName = "FieldDDE";
                break;
            case 46:
                typeName = "FieldDDEAuto";
                break;
            case 47:
                typeName = "FieldGlossary";
                break;
            case 48:
                typeName = "FieldPrint";
                break;
            case 49:
                typeName = "FieldEquation";
                break;
            case 50:
                typeName = "FieldGoToButton";
                break;
            case 51:
                typeName = "FieldMacroButton";
                break;
            case 52:
                typeName = "FieldAutoNumOutline";
                break;
            case 53:
                typeName = "FieldAutoNumLegal";
                break;
            case 54:
                typeName = "FieldAutoNum";
                break;
            case 55:
                typeName = "FieldImport";
                break;
            case 56:
                typeName = "FieldLink";
                break;
            case 57:
                typeName = "FieldSymbol";
                break;
            case 58:
                typeName = "FieldEmbed";
                break;
            case 59:
                typeName = "FieldMergeField";
                break;
            case 60:
                typeName = "FieldUserName";
                break;
            case 61:
                typeName = "FieldUserInitials";
                break;
            case 62:
                typeName = "FieldUserAddress";
                break;
            case 63:
                typeName = "FieldBarcode";
                break;
            case 64:
                typeName = "FieldDocVariable";
                break;
            case 65:
                typeName = "FieldSection";
                break;
            case 66:
                typeName = "FieldSectionPages";
                break;
            case 67:
                typeName = "FieldIncludePicture";
                break;
            case 68:
                typeName = "FieldIncludeText";
                break;
            case 69:
                typeName = "FieldFileSize";
                break;
            case 70:
                typeName = "FieldFormTextInput";
                break;
            case 71:
                typeName = "FieldFormCheckBox";
                break;
            case 72:
                typeName = "FieldNoteRef";
                break;
            case 73:
                typeName = "FieldTOA";
                break;
            case 74:
                typeName = "FieldTOAEntry";
                break;
            case 75:
                typeName = "FieldMergeSeq";
                break;
            case 77:
                typeName = "FieldPrivate";
                break;
            case 78:
                typeName = "FieldDatabase";
                break;
            case 79:
                typeName = "FieldAutoText";
                break;
            case 80:
                typeName = "FieldCompare";
                break;
            case 81:
                typeName = "FieldAddin";
                break;
            case 83:
                typeName = "FieldFormDropDown";
                break;
            case 84:
                typeName = "FieldAdvance";
                break;
            case 85:
                typeName = "FieldDocProperty";
                break;
            case 87:
                typeName = "FieldOcx";
                break;
            case 88:
                typeName = "FieldHyperlink";
                break;
            case 89:
                typeName = "FieldAutoTextList";
                break;
            case 90:
                typeName = "FieldListNum";
                break;
            case 91:
                typeName = "FieldHtmlActiveX";
                break;
            case 92:
                typeName = "FieldBidiOutline";
                break;
            case 93:
                typeName = "FieldAddressBlock";
                break;
            case 94:
                typeName = "FieldGreetingLine";
                break;
            case 95:
                typeName = "FieldShape";
                break;
            case 1980:
                typeName = "FieldCitation";
                break;
            case 100500:
                typeName = "FieldBibliography";
                break;
            case 6301:
                typeName = "FieldDisplayBarcode";
                break;
            case 6302:
                typeName = "FieldMergeBarcode";
                break;
            default:
                throw new IllegalStateException(TextMathUtils.concatStringIntString("Unknown FieldType: '", field.fieldType, "'. Please use TestFieldTypes.GenerateFieldTypeToString() to update FieldUtil.FieldTypeToString()"));
        }
        // The reason text depends on which of the two groups the type is in. A type in neither
        // group is named but not reported.
        String reason = null;
        switch (field.fieldType) {
            case 0:
            case 1:
            case 2:
            case 7:
            case 10:
            case 11:
            case 14:
            case 28:
            case 34:
            case 35:
            case 38:
            case 42:
            case 43:
            case 45:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 56:
            case 57:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 72:
            case 74:
            case 75:
            case 77:
            case 79:
            case 80:
            case 90:
            case 91:
            case 92:
            case 93:
            case 94:
            case 6301:
            case 6302:
                reason = "by ODT format.";
                break;
            case 5:
            case 9:
            case 36:
            case 39:
            case 40:
            case 46:
            case 47:
            case 55:
            case 58:
            case 73:
            case 78:
            case 81:
            case 87:
            case 89:
            case 95:
            case 1980:
            case 100500:
                reason = "to this format by Aspose.Words.";
                break;
        }
        if (reason != null) {
            // Example: type 7 gives "Export of FieldType.FieldIf is not supported by ODT format."
            this.context.reportError(MessageFormatter.format("Export of FieldType.{0} is not supported {1}", typeName, reason));
        }
        fieldActive = false;
        // Types accepted by isSupportedField stop here. Any other type, for example 5
        // (FieldFootnoteRef), gets a block begun by blockWriter.
        if (isSupportedField(field.fieldType)) {
            return;
        }
        this.blockWriter.begin();
    }

    // Field types for which no block is opened for the field result after an unsupported field start.
    public final boolean isSupportedField(int fieldType) {
        // A hyperlink counts only when the context is already inside a hyperlink.
        if (fieldType == 88 && this.context.inHyperlink) {
            return true;
        }
        if (fieldType == 83) {
            // For a drop-down this throws NullPointerException when there is no context. Otherwise
            // the drop-down still returns false, since 83 is not in the list below.
            Objects.requireNonNull(this.context.requireContext());
        }
        // ADVANCE (84) is listed only when it has no usable arguments. For example, "ADVANCE \d 4"
        // contains a backslash, so hasAdvanceArgs is false and this returns true.
        return fieldType == 91
                || fieldType == 1
                || fieldType == 0
                || fieldType == 39
                || fieldType == 94
                || fieldType == 47
                || fieldType == 50
                || fieldType == 68
                || fieldType == 8
                || fieldType == 14
                || fieldType == 56
                || fieldType == 90
                || fieldType == 51
                || fieldType == 44
                || fieldType == 75
                || fieldType == 41
                || fieldType == 42
                || fieldType == 72
                || fieldType == 28
                || fieldType == 48
                || fieldType == 35
                || fieldType == 2
                || fieldType == 11
                || fieldType == 43
                || fieldType == 10
                || fieldType == 57
                || fieldType == 73
                || fieldType == 74
                || fieldType == 13
                || fieldType == 62
                || fieldType == 61
                || fieldType == 63
                || fieldType == 6301
                || fieldType == 6302
                || fieldType == 92
                || fieldType == 80
                || fieldType == 64
                || fieldType == 69
                || fieldType == 54
                || fieldType == 53
                || fieldType == 52
                || fieldType == 79
                || fieldType == 89
                || fieldType == 38
                || fieldType == 34
                || fieldType == 93
                || fieldType == 77
                || fieldType == 7
                || fieldType == 45
                || fieldType == 3
                || fieldType == 37
                || fieldType == 65
                || fieldType == 66
                || fieldType == 4
                || (fieldType == 84 && !hasAdvanceArgs())
                || fieldType == 9;
    }

    /// Returns the text that follows the ADVANCE keyword in the field code, without surrounding spaces.
    public final String getAdvanceArgs() {
        String value = fieldCode;
        // The keyword is searched for in lower case and its 7 characters are skipped. For example,
        // "ADVANCE foo " gives " foo ", which is trimmed to "foo".
        String advanceArgs = value.substring(value.toLowerCase().indexOf("advance") + 7);
        return MessageFormatter.trim(advanceArgs, ' ');
    }

    /// Tells whether the ADVANCE field has arguments and none of them is a switch.
    public final boolean hasAdvanceArgs() {
        String args = getAdvanceArgs();
        return StringUtil.hasText(args) && args.indexOf('\\') == -1;
    }

    /**
     * Returns the bookmark name given to the REF keyword, without quotes and spaces.
     */
    public final String getRefName()
    {
        // The REF argument has quotes trimmed first and then spaces. For example, "bm1" with
        // quotes becomes bm1.
        String beforeElement = ValueParser.getArgument(fieldCode, "REF");
        String stripTerminator = MessageFormatter.trim(beforeElement, '\"');
        return MessageFormatter.trim(stripTerminator, ' ');
    }

    /**
     * True only when the current REF name equals the last SET name and the most recent REF handled
     * by exportField was matched to that SET bookmark instead of being written as a bookmark-ref.
     */
    public final boolean matchesBookmark() {
        return MessageFormatter.matches(getRefName(), variableName)
                && refMatchesBookmark;
    }
    /**
     * Writes the database attributes of a mail-merge field element and closes its start tag.
     */
    public final void writeDatabaseAttributes(){
        OdfXmlWriter writer = this.context.writer;
        // An empty database-name is written only when the context has neither a database nor a
        // mail merge. The empty table-name and the "table" type are always written.
        if (!this.context.hasDatabase && !this.context.hasMailMerge) {
            writer.writeAttribute("text:database-name", "");
        }
        writer.writeAttribute("text:table-name", "");
        writer.writeAttribute("text:table-type", "table");
        // Closes the start tag, so the caller writes any body text and the end tag next.
        writer.writeMarkup(">", false);
    }

    /**
     * All helpers share the given context. The per-field state (fieldCode, fieldData, fieldResult,
     * variableName) stays null until it is assigned before a field is exported.
     */
    public OdfFieldExporter(OdtExportContext _context)
    {
        this.context = _context;
        this.refHelper = new ExportHelper(context);
        this.styleHelper = new StyleNames(this.context);
        this.tocHelper = new GraphicStyleWriter(this.context);
        this.blockWriter = new BlockWriter(this.context);
        this.ready = true;
    }
}
