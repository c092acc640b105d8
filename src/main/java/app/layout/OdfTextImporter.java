package app.layout;
import app.codec.BidiClass;
import app.util.BitmapUtils;

import app.util.calc.TextMathUtils;
import app.layout.AlignmentRule;
import app.codec.AlignmentUtil;
import app.codec.ContentTypeTable;
import app.codec.DefaultRange;
import app.codec.MessageFormatter;
import app.codec.NodeSet;
import app.codec.StringUtil;
import app.codec.XmlPullReader;
import app.util.BitmapUtils;
import java.util.ArrayList;
import java.util.Objects;

public final class OdfTextImporter
{
    public static final ContentTypeTable textElementNames = new ContentTypeTable(new String[] { "", "s", "tab", "line-break", "script", "span", "note", "annotation", "bookmark", "bookmark-start", "bookmark-end", "ruby", "change", "change-start", "change-end", "name", "ruby-text", "ruby-base", "note-citation", "note-body", "p", "h", "list", "table", "section", "soft-page-break", "numbered-paragraph", "caption-point-x", "caption-point-y", "class-names", "corner-radius", "id", "layer", "style-name", "text-style-name", "transform", "z-index", "display", "height", "width", "x", "y", "end-cell-address", "end-x", "end-y", "table-background", "anchor-page-number", "anchor-type", "creator", "date", "date-string" });
    
    public static void markThaiCharacters(final TextFormat textFormat, final String s) {
        for (int i = 0; i < s.length(); ++i) {
            final char char1 = s.charAt(i);
            // U+0E00..U+0E7F is the Thai block
            final boolean b = '\u0e00' <= char1 && char1 <= '\u0e7f';
            if (b && textFormat.getDirectProperty(340) == null) {
                textFormat.set(340, 1054);
            }
            if ((BidiClass.typeOf(char1) == 2 || b) && !textFormat.getBottomBorder().isEmpty()) {
                textFormat.setProperty(268, ColorValue2.TRUE_VALUE);
            }
        }
    }
    
    public static void processHeadingOutline(final OdfDocumentReader odfDocumentReader, final ElementContext elementContext) {
        final XmlPullReader xmlReader = odfDocumentReader.xmlReader;
        odfDocumentReader.currentStyleName = null;
        final String formatMessage = MessageFormatter.formatMessage("{0}:{1}", xmlReader.getPrefix(), xmlReader.getName());
        while (xmlReader.hasNext()) {
            final String name = xmlReader.getName();
            if ("class-names".equals(name) || "cond-style-name".equals(name) || "id".equals(name)) {
                odfDocumentReader.reportUnsupportedElement(256, false, formatMessage);
            }
            odfDocumentReader.readStyleName(odfDocumentReader.xmlReader);
        }
        if ("text:h".equals(formatMessage)) {
            final XmlPullReader xmlReader2 = odfDocumentReader.xmlReader;
            xmlReader2.resetAttributes();
            while (xmlReader2.hasNext()) {
                final String name2 = xmlReader2.getName();
                if ("outline-level".equals(xmlReader2.getName()) && StringUtil.isNonEmpty(xmlReader2.getValue())) {
                    final int int1 = AlignmentUtil.parseInt(xmlReader2.getValue());
                    elementContext.paragraphFormat.setProperty(1000, int1);
                    odfDocumentReader.columnIndex = int1 - 1;
                    final StyleBase outlineEntry = odfDocumentReader.tableContext.findStyle("Outline", null);
                    final ListStyleRef listStyleRef = outlineEntry instanceof ListStyleRef ? (ListStyleRef)outlineEntry : null;
                    if (listStyleRef != null) {
                        applyOutlineLevel(odfDocumentReader, elementContext, listStyleRef, true);
                    }
                }
                if ("is-list-header".equals(name2) || "restart-numbering".equals(name2) || "start-value".equals(name2)) {
                    odfDocumentReader.reportUnsupportedElement(256, false, "text:h");
                }
            }
        }
    }
    
    public static OdfTextStyle findParagraphStyle(final OdfDocumentReader odfDocumentReader, final String s, final String s2) {
        final OdfTextStyle style = (OdfTextStyle)odfDocumentReader.tableContext.lookup(s, s2, odfDocumentReader.searchAutoStyles, true);
        if (style == null) {
            return (OdfTextStyle)odfDocumentReader.tableContext.lookup(s, s2, false, false);
        }
        return style;
    }
    
    public static RtfElement resolveListStyle(final OdfDocumentReader odfDocumentReader, final OdfTextStyle style, final String s) {
        if (style != null && "text".equals(s) && StringUtil.isNonEmpty(style.listStyleName)) {
            return odfDocumentReader.documentModel.styles.getByName(style.listStyleName);
        }
        return null;
    }
    
    public static TextFormat inheritRunProperties(final TextFormat textFormat, final OdfTextStyle style) {
        TextFormat textFormat2 = new TextFormat();
        if (style != null) {
            if (style.textFormat != null) {
                TextFormat textFormat3;
                if (textFormat != null) {
                    textFormat3 = textFormat.copyValues();
                }
                else {
                    textFormat3 = null;
                }
                final TextFormat styleFormat = style.textFormat;
                if (styleFormat != null) {
                    if (textFormat3 == null) {
                        textFormat3 = styleFormat.copyValues();
                    }
                    else {
                        styleFormat.copyTo(textFormat3, null);
                    }
                }
                textFormat2 = textFormat3 == null ? new TextFormat() : textFormat3;
            }
            else if (textFormat != null) {
                textFormat2 = textFormat.copyValues();
            }
        }
        return textFormat2;
    }
    
    public static void applyParagraphStyleLink(final ElementContext elementContext, final String s, final OdfTextStyle style) {
        if (!(style != null)) {
            return;
        }
        if (style.textFormat != null && ("p".equals(s) || "h".equals(s))) {
            elementContext.markFormat = style.textFormat;
        }
    }
    
    public static void appendText(final OdfDocumentReader odfDocumentReader, final ElementContext elementContext, final TextFormat textFormat, final String text, final RtfElement rtfElement) {
        if (odfDocumentReader.hasTextChanges || elementContext.getChildList().getCount() == 0) {
            markThaiCharacters(textFormat, text);
            final FormatState formatState = new FormatState(odfDocumentReader.documentModel, text, textFormat.copyValues());
            OdfDocumentReader.attachToParent(formatState, rtfElement);
            ChunkTracker.addChunk(odfDocumentReader, formatState);
            elementContext.getChildList().add(formatState);
            odfDocumentReader.hasTextChanges = false;
        }
        else {
            // Merge into the last run
            final FormatState formatState = elementContext.getChildList().get(elementContext.getChildList().getCount() - 1);
            markThaiCharacters(formatState.format, text);
            formatState.setText(MessageFormatter.formatMessage("{0}{1}", formatState.text, text));
        }
    }
    
    public static void applyOutlineLevel(final OdfDocumentReader odfDocumentReader, final ElementContext elementContext, final ListStyleRef listStyleRef, final boolean b) {
        final Layout paragraphFormat = elementContext.paragraphFormat;
        final int sectionIndex = odfDocumentReader.sectionIndex;
        if (b) {
            ShapeState create = listStyleRef.state;
            final boolean equals = "Outline".equals(listStyleRef.name);
            if (!equals && !odfDocumentReader.hasSettingsRead && listStyleRef.visited && create.getStyle().levelAt(sectionIndex).getKind() != 23) {
                create = odfDocumentReader.documentModel.getLists().appendList(1);
                create.definitionIndex = listStyleRef.state.definitionIndex;
                final LayoutConfig layoutConfig = new LayoutConfig(odfDocumentReader.documentModel, sectionIndex);
                layoutConfig.weight = 1;
                layoutConfig.hasOverride = true;
                BitmapUtils.appendItem(create.entries.items, layoutConfig);
            }
            final int n = equals ? odfDocumentReader.columnIndex : sectionIndex;
            paragraphFormat.setFontIfNotEmpty(create.index);
            paragraphFormat.setLocalLevel(n);
            listStyleRef.visited = true;
        }
        else {
            paragraphFormat.setLineRule(listStyleRef.state.getStyle().levelAt(sectionIndex).getSpan().getLineRule());
        }
    }
    
    public static void applySectionProperties(final OdfDocumentReader odfDocumentReader, final ElementContext elementContext, final String s, TextFormat textFormat, final ParentNode parentNode) {
        final XmlPullReader xmlReader = odfDocumentReader.xmlReader;
        final OdfTextStyle paragraphStyle = findParagraphStyle(odfDocumentReader, odfDocumentReader.currentStyleName, "span".equals(s) ? "text" : "paragraph");
        textFormat = inheritRunProperties(textFormat, paragraphStyle);
        final RtfElement resolveListStyle = resolveListStyle(odfDocumentReader, paragraphStyle, "span".equals(s) ? "text" : "paragraph");
        if (paragraphStyle != null && paragraphStyle.flag) {
            textFormat.removeProperty(160);
        }
        odfDocumentReader.hasTextChanges = true;
        while (xmlReader.hasChildNamed(s, 7)) {
            final XmlPullReader childReader = odfDocumentReader.xmlReader;
            if (OdfDocumentReader.processElement(odfDocumentReader, elementContext, textFormat, resolveListStyle, s)) {
                odfDocumentReader.hasTextChanges = true;
            }
            else {
                final int index = OdfTextImporter.textElementNames.indexOf(childReader.getName());
                String fieldValue = "";
                switch (index) {
                    case 0: {
                        String s3 = odfDocumentReader.xmlReader.getValue().replace('\r', ' ').replace('\n', ' ').replace('\t', ' ').replace('\u2011', '\u001e').replace('\u00ad', '\u001f');
                        if (elementContext.getChildList().getCount() == 0) {
                            s3 = MessageFormatter.trimStart(s3, ' ');
                        }
                        if (s3.contains(" ")) {
                            s3 = new DefaultRange(" {2,}", 0).replaceAll(s3, " ");
                        }
                        if (StringUtil.isNonEmpty(s3)) {
                            appendText(odfDocumentReader, elementContext, textFormat, s3, resolveListStyle);
                            continue;
                        }
                        continue;
                    }
                    case 1: {
                        final XmlPullReader xmlReader2 = odfDocumentReader.xmlReader;
                        String text = Constants.SPACE;
                        while (xmlReader2.hasNext()) {
                            if ("c".equals(xmlReader2.getName())) {
                                text = MessageFormatter.repeatChar(' ', xmlReader2.getIntValue());
                            }
                        }
                        appendText(odfDocumentReader, elementContext, textFormat, text, resolveListStyle);
                        continue;
                    }
                    case 2: {
                        appendText(odfDocumentReader, elementContext, textFormat, Constants.TAB, resolveListStyle);
                        final XmlPullReader xmlReader3 = odfDocumentReader.xmlReader;
                        while (xmlReader3.hasNext()) {
                            if ("tab-ref".equals(xmlReader3.getName())) {
                                odfDocumentReader.reportUnsupportedElement(256, false, "text:tab");
                                break;
                            }
                        }
                        continue;
                    }
                    case 3: {
                        appendText(odfDocumentReader, elementContext, textFormat, Constants.LINE_BREAK, resolveListStyle);
                        continue;
                    }
                    case 4: {
                        final XmlPullReader xmlReader4 = odfDocumentReader.xmlReader;
                        final ContainerShape containerShape = new ContainerShape(odfDocumentReader.documentModel);
                        containerShape.propertyMap.set(919, "text/javascript");
                        while (xmlReader4.hasChildNamed("script", 7)) {
                            final String script = MessageFormatter.formatMessage("{0}{1}", (String)containerShape.getEffectiveProperty(910), xmlReader4.getValue());
                            Objects.requireNonNull(script, "value");
                            containerShape.propertyMap.set(910, script);
                        }
                        containerShape.propertyMap.set(952, Boolean.TRUE);
                        elementContext.insertChildAt(containerShape, elementContext.lastChild, true);
                        continue;
                    }
                    case 5: {
                        final String currentStyleName = odfDocumentReader.currentStyleName;
                        final XmlReader2 xmlReader5 = odfDocumentReader.xmlReader;
                        while (xmlReader5.hasNext()) {
                            if (!odfDocumentReader.readStyleName(xmlReader5) && "class-names".equals(xmlReader5.getName())) {
                                odfDocumentReader.reportUnsupportedElement(256, false, "span");
                            }
                        }
                        applySectionProperties(odfDocumentReader, elementContext, "span", textFormat, parentNode);
                        odfDocumentReader.currentStyleName = currentStyleName;
                        odfDocumentReader.hasTextChanges = true;
                        continue;
                    }
                    case 6: {
                        final XmlPullReader xmlReader6 = odfDocumentReader.xmlReader;
                        int noteType = 0;
                        while (xmlReader6.hasNext()) {
                            if ("note-class".equals(xmlReader6.getName())) {
                                if ("endnote".equals(xmlReader6.getValue())) {
                                    noteType = 1;
                                }
                                continue;
                            }
                            if ("id".equals(xmlReader6.getName())) {
                                odfDocumentReader.reportUnsupportedElement(256, false, "text:note");
                            }
                        }
                        final NoteNode footnote = new NoteNode(odfDocumentReader.documentModel, noteType, true, null, textFormat.copyValues());
                        textFormat.copyTo(footnote.format, null);
                        final int styleIdentifier = NodeFactory.getStyleIdentifier(noteType);
                        footnote.format.setTextRange(odfDocumentReader.documentModel.styles.fetch(styleIdentifier).id);
                        final XmlPullReader xmlReader7 = odfDocumentReader.xmlReader;
                        while (xmlReader7.hasChildNamed("note", 0)) {
                            final int index2 = OdfTextImporter.textElementNames.indexOf(xmlReader7.getName());
                            if (index2 != 18) {
                                if (index2 != 19) {
                                    xmlReader7.skip();
                                    continue;
                                }
                                odfDocumentReader.insideFrame = true;
                                final XmlPullReader xmlReader8 = odfDocumentReader.xmlReader;
                                final OdfTextStyle paragraphStyle2 = findParagraphStyle(odfDocumentReader, odfDocumentReader.currentStyleName, "paragraph");
                                final TextFormat inheritRunProperties = inheritRunProperties(textFormat, paragraphStyle2);
                                final RtfElement resolveListStyle2 = resolveListStyle(odfDocumentReader, paragraphStyle2, "paragraph");
                                odfDocumentReader.hasTextChanges = true;
                                final ListState simpleParagraphState = OdfContentSupport.createListState(odfDocumentReader);
                                while (xmlReader8.hasChildNamed("note-body", 0)) {
                                    final String name = xmlReader8.getName();
                                    if (ValueParser.isStructural(name)) {
                                        if (!TableUtils.handleNoteBody(odfDocumentReader, footnote, simpleParagraphState, "note-body")) {
                                            odfDocumentReader.xmlReader.skip();
                                        }
                                    }
                                    else if (OdfDocumentReader.processElement(odfDocumentReader, elementContext, inheritRunProperties, resolveListStyle2, "note-body")) {
                                        odfDocumentReader.hasTextChanges = true;
                                    }
                                    else {
                                        switch (OdfTextImporter.textElementNames.indexOf(name)) {
                                            case 20:
                                            case 21: {
                                                startParagraph(odfDocumentReader, name, footnote);
                                                continue;
                                            }
                                            case 22: {
                                                ParagraphMark.importList(odfDocumentReader, footnote, null);
                                                continue;
                                            }
                                            case 23: {
                                                NoteMark.importTable(odfDocumentReader, footnote);
                                                continue;
                                            }
                                            case 24: {
                                                NoteRef.importSection(odfDocumentReader, simpleParagraphState, elementContext, "note-body");
                                                continue;
                                            }
                                            case 12:
                                            case 13:
                                            case 14:
                                            case 25:
                                            case 26: {
                                                odfDocumentReader.reportUnsupportedElement(1, true, "note-body");
                                                continue;
                                            }
                                            default: {
                                                xmlReader8.skip();
                                                continue;
                                            }
                                        }
                                    }
                                }
                                applyParagraphStyleLink(elementContext, "note-body", paragraphStyle2);
                                odfDocumentReader.insideFrame = false;
                                continue;
                            }
                            final String value = xmlReader7.getAttribute("label", null);
                            if (value != null) {
                                footnote.setAutoNumbered(false);
                                footnote.referenceMark = value;
                                footnote.autoNumbered = !StringUtil.isNonEmpty(value);
                            }
                        }
                        if (footnote.getFirstChildNode() != null) {
                            InlineNode mark;
                            if (footnote.autoNumbered) {
                                mark = new Child(odfDocumentReader.documentModel, '\u0002', textFormat.copyValues());
                            }
                            else {
                                mark = new FormatState(odfDocumentReader.documentModel, footnote.referenceMark, textFormat.copyValues());
                            }
                            mark.properties.setTextRange(footnote.format.getColumnCount());
                            footnote.getFirstChildNode().insertChildAt(mark, footnote.getFirstChildNode().firstChild, false);
                        }
                        elementContext.insertChildAt(footnote, elementContext.lastChild, true);
                        odfDocumentReader.hasTextChanges = true;
                        continue;
                    }
                    case 7: {
                        final XmlPullReader xmlReader9 = odfDocumentReader.xmlReader;
                        while (xmlReader9.hasNext()) {
                            switch (OdfTextImporter.textElementNames.indexOf(xmlReader9.getName())) {
                                case 15:
                                case 27:
                                case 28:
                                case 29:
                                case 30:
                                case 31:
                                case 32:
                                case 33:
                                case 34:
                                case 35:
                                case 36:
                                case 37:
                                case 38:
                                case 39:
                                case 40:
                                case 41:
                                case 42:
                                case 43:
                                case 44:
                                case 45:
                                case 46:
                                case 47: {
                                    odfDocumentReader.reportUnsupportedElement(256, false, "office:annotation");
                                    continue;
                                }
                                default: {
                                    odfDocumentReader.reportUnexpectedTag("office:annotation", xmlReader9.getName());
                                    continue;
                                }
                            }
                        }
                        final XmlPullReader xmlReader10 = odfDocumentReader.xmlReader;
                        final Annotation annotation = new Annotation(odfDocumentReader.documentModel, textFormat);
                        while (xmlReader10.hasChildNamed("annotation", 0)) {
                            switch (OdfTextImporter.textElementNames.indexOf(odfDocumentReader.xmlReader.getName())) {
                                case 20: {
                                    startParagraph(odfDocumentReader, xmlReader10.getName(), annotation);
                                    continue;
                                }
                                case 22: {
                                    ParagraphMark.importList(odfDocumentReader, annotation, null);
                                    continue;
                                }
                                case 48: {
                                    annotation.setAuthor(xmlReader10.getText());
                                    if (StringUtil.isNonEmpty(annotation.author)) {
                                        annotation.setInitials(annotation.author.substring(0, 1).toUpperCase());
                                    }
                                    continue;
                                }
                                case 49: {
                                    annotation.style = AlignmentUtil.parseDate(xmlReader10.getText());
                                    continue;
                                }
                                case 50: {
                                    odfDocumentReader.reportUnsupportedElement(1, true, "office:annotation");
                                    continue;
                                }
                                default: {
                                    odfDocumentReader.xmlReader.skip();
                                    continue;
                                }
                            }
                        }
                        elementContext.insertChildAt(annotation, elementContext.lastChild, true);
                        odfDocumentReader.hasTextChanges = true;
                        continue;
                    }
                    case 8: {
                        final BookmarkStart bookmarkStart = new BookmarkStart(odfDocumentReader.documentModel);
                        addBookmark(odfDocumentReader, bookmarkStart);
                        elementContext.insertChildAt(bookmarkStart, elementContext.lastChild, true);
                        odfDocumentReader.hasTextChanges = true;
                        elementContext.insertChildAt(new BookmarkEnd(odfDocumentReader.documentModel, bookmarkStart.name), elementContext.lastChild, true);
                        continue;
                    }
                    case 9: {
                        final NodeSet<String> hiddenNames = odfDocumentReader.hiddenNames;
                        final BookmarkStart bookmarkStart2 = new BookmarkStart(odfDocumentReader.documentModel);
                        addBookmark(odfDocumentReader, bookmarkStart2);
                        elementContext.insertChildAt(bookmarkStart2, elementContext.lastChild, true);
                        odfDocumentReader.hasTextChanges = true;
                        hiddenNames.add(bookmarkStart2.name);
                        continue;
                    }
                    case 10: {
                        final BookmarkEnd bookmarkEnd2 = new BookmarkEnd(odfDocumentReader.documentModel);
                        addBookmark(odfDocumentReader, bookmarkEnd2);
                        if (odfDocumentReader.hiddenNames.contains(bookmarkEnd2.name)) {
                            elementContext.insertChildAt(bookmarkEnd2, elementContext.lastChild, true);
                            odfDocumentReader.hasTextChanges = true;
                            odfDocumentReader.hiddenNames.remove(bookmarkEnd2.name);
                            continue;
                        }
                        continue;
                    }
                    case 11: {
                        final InlineNode element = new FormatState(odfDocumentReader.documentModel, "", textFormat.copyValues());
                        elementContext.insertChildAt(element, elementContext.lastChild, true);
                        final RubyState rubyState = new RubyState();
                        element.properties.set(885, rubyState);
                        final XmlPullReader xmlReader11 = odfDocumentReader.xmlReader;
                        final StyleBase rubyEntry = odfDocumentReader.tableContext.findStyle(xmlReader11.getAttribute("style-name", null), "ruby");
                        final RubyStyle rubyStyle = rubyEntry instanceof RubyStyle ? (RubyStyle)rubyEntry : null;
                        if (rubyStyle != null) {
                            rubyState.alignment = rubyStyle.alignment;
                        }
                        while (xmlReader11.hasChildNamed("ruby", 0)) {
                            switch (OdfTextImporter.textElementNames.indexOf(odfDocumentReader.xmlReader.getName())) {
                                case 17: {
                                    final ElementContext elementContext2 = new ElementContext(odfDocumentReader.documentModel);
                                    applySectionProperties(odfDocumentReader, elementContext2, xmlReader11.getName(), textFormat, parentNode);
                                    final RubyPartList base = rubyState.baseRuns;
                                    BitmapUtils.appendItem(base.items, new RubyPart());
                                    rubyState.baseRuns.last().text = MessageFormatter.trimTrailingChar(elementContext2.getText(), '\r');
                                    continue;
                                }
                                case 16: {
                                    final StyleBase textEntry = odfDocumentReader.tableContext.findStyle(xmlReader11.getAttribute("style-name", null), "text");
                                    final OdfTextStyle style = textEntry instanceof OdfTextStyle ? (OdfTextStyle)textEntry : null;
                                    final RubyPartList rubyText = rubyState.textRuns;
                                    BitmapUtils.appendItem(rubyText.items, new RubyPart());
                                    if (style != null && style.textFormat != null) {
                                        rubyState.textRuns.last().format = style.textFormat.copyValues();
                                    }
                                    rubyState.textRuns.last().text = xmlReader11.getText();
                                    continue;
                                }
                                default: {
                                    odfDocumentReader.xmlReader.skip();
                                    continue;
                                }
                            }
                        }
                        continue;
                    }
                    case 12: {
                        LayoutUtil.processInlineNode(odfDocumentReader, elementContext);
                        continue;
                    }
                    case 13: {
                        LayoutUtil.processPageBreak(odfDocumentReader);
                        continue;
                    }
                    case 14: {
                        LayoutUtil.processCaptionPoint(odfDocumentReader);
                        continue;
                    }
                    default: {
                        // Text fields
                        final XmlPullReader fieldReader = odfDocumentReader.xmlReader;
                        final ContentTypeTable names = FieldCodes.names;
                        final int fieldIndex = names.indexOf(fieldReader.getName());
                        boolean handled = true;
                        switch (fieldIndex) {
                            case 0: {
                                final String referenceFormat = odfDocumentReader.xmlReader.getAttribute("reference-format", "text");
                                final String refName = odfDocumentReader.xmlReader.getAttribute("ref-name", "");
                                int fieldType = 37;
                                String fieldCode = null;
                                switch (names.indexOf(referenceFormat)) {
                                    case 62:
                                    case 63:
                                        fieldCode = MessageFormatter.formatMessage("PAGEREF {0}", refName);
                                        break;
                                    case 64:
                                        fieldCode = MessageFormatter.formatMessage("REF {0} \\p", refName);
                                        fieldType = 3;
                                        break;
                                    case 65:
                                        fieldCode = MessageFormatter.formatMessage("REF {0}", refName);
                                        fieldType = 3;
                                        break;
                                    case 66:
                                    case 67:
                                    case 68:
                                        odfDocumentReader.reportUnsupportedValue("text:bookmark-ref", "text:reference-format", referenceFormat);
                                        break;
                                    default:
                                        odfDocumentReader.reportUnexpectedTag("text:reference-format", referenceFormat);
                                        break;
                                }
                                if (fieldCode != null) {
                                    FieldCodes.insertField(odfDocumentReader, elementContext, fieldType, fieldCode, textFormat, resolveListStyle);
                                }
                                break;
                            }
                            case 1: {
                                FieldCodes.markFieldUsed(odfDocumentReader, "text:editing-cycles");
                                FieldCodes.insertField(odfDocumentReader, elementContext, 24, "REVNUM", textFormat, resolveListStyle);
                                break;
                            }
                            case 2: {
                                final XmlPullReader xmlReader13 = odfDocumentReader.xmlReader;
                                while (xmlReader13.hasNext()) {
                                    final String name2 = xmlReader13.getName();
                                    if ("data-style-name".equals(name2)) {
                                        odfDocumentReader.reportUnsupportedElement(256, false, "text:editing-duration");
                                    }
                                    else {
                                        if (!"duration".equals(name2) && !"fixed".equals(name2)) {
                                            continue;
                                        }
                                        odfDocumentReader.reportUnsupportedElement(1, false, "text:editing-duration");
                                    }
                                }
                                FieldCodes.insertField(odfDocumentReader, elementContext, 25, "EDITTIME", textFormat, resolveListStyle);
                                break;
                            }
                            case 3: {
                                FieldCodes.markFieldUsed(odfDocumentReader, "text:keywords");
                                FieldCodes.insertField(odfDocumentReader, elementContext, 18, "KEYWORDS", textFormat, resolveListStyle);
                                break;
                            }
                            case 4: {
                                FieldCodes.markFieldUsed(odfDocumentReader, "text:subject");
                                FieldCodes.insertField(odfDocumentReader, elementContext, 16, "SUBJECT", textFormat, resolveListStyle);
                                break;
                            }
                            case 5: {
                                FieldCodes.markFieldUsed(odfDocumentReader, "text:description");
                                FieldCodes.insertField(odfDocumentReader, elementContext, 19, "COMMENTS", textFormat, resolveListStyle);
                                break;
                            }
                            case 6: {
                                final XmlPullReader xmlReader14 = odfDocumentReader.xmlReader;
                                final String prefix = xmlReader14.getPrefix();
                                String targetFrame = "";
                                while (xmlReader14.hasNext()) {
                                    final int attributeIndex = FieldCodes.names.indexOf(xmlReader14.getName());
                                    if (attributeIndex != 25 && attributeIndex != 48) {
                                        switch (attributeIndex) {
                                            case 69: {
                                                targetFrame = xmlReader14.getValue();
                                                continue;
                                            }
                                            case 70: {
                                                fieldValue = ValueParser.normalizeTarget(xmlReader14.getValue());
                                                continue;
                                            }
                                            case 71:
                                            case 72:
                                            case 73:
                                            case 74:
                                            case 75: {
                                                break;
                                            }
                                            default: {
                                                odfDocumentReader.reportUnexpectedTag("a", xmlReader14.getName());
                                                continue;
                                            }
                                        }
                                    }
                                    odfDocumentReader.reportUnsupportedElement(256, false, "a");
                                }
                                if ("text".equals(prefix)) {
                                    final BlockFinder blockFinder = new BlockFinder(odfDocumentReader.documentModel, textFormat, 88);
                                    final boolean equals = "true".equals(odfDocumentReader.xmlReader.getAttribute("fixed", null));
                                    ChunkTracker.addChunk(odfDocumentReader, blockFinder);
                                    FieldCodes.insertFieldChar(odfDocumentReader, elementContext, resolveListStyle, blockFinder, equals);
                                }
                                if ("text".equals(prefix)) {
                                    if (StringUtil.isNonEmpty(fieldValue)) {
                                        String arg = MessageFormatter.formatMessage("HYPERLINK \"{0}\"", fieldValue);
                                        if (StringUtil.isNonEmpty(targetFrame)) {
                                            arg = MessageFormatter.formatMessage("{0} \\t \"{1}\"", arg, targetFrame);
                                        }
                                        FieldCodes.insertFieldCode(odfDocumentReader, elementContext, arg, textFormat, resolveListStyle);
                                    }
                                    final boolean equals2 = "true".equals(odfDocumentReader.xmlReader.getAttribute("fixed", null));
                                    final FieldSeparator fieldSeparator = new FieldSeparator(odfDocumentReader.documentModel, textFormat, 88);
                                    ChunkTracker.addChunk(odfDocumentReader, fieldSeparator);
                                    FieldCodes.insertFieldChar(odfDocumentReader, elementContext, resolveListStyle, fieldSeparator, equals2);
                                }
                                if ("draw".equals(prefix)) {
                                    odfDocumentReader.currentDrawName = fieldValue;
                                    odfDocumentReader.currentDrawDescription = targetFrame;
                                }
                                applySectionProperties(odfDocumentReader, elementContext, "a", textFormat, parentNode);
                                if ("draw".equals(prefix)) {
                                    odfDocumentReader.currentDrawName = null;
                                    odfDocumentReader.currentDrawDescription = null;
                                }
                                if (!"text".equals(prefix)) {
                                    break;
                                }
                                final boolean fixed = "true".equals(odfDocumentReader.xmlReader.getAttribute("fixed", null));
                                final FieldEnd fieldEnd = new FieldEnd(odfDocumentReader.documentModel, textFormat, 88, true);
                                ChunkTracker.addChunk(odfDocumentReader, fieldEnd);
                                FieldCodes.insertFieldChar(odfDocumentReader, elementContext, resolveListStyle, fieldEnd, fixed);
                                break;
                            }
                            case 7: {
                                final XmlPullReader xmlReader15 = odfDocumentReader.xmlReader;
                                String columnName = null;
                                while (xmlReader15.hasNext()) {
                                    switch (FieldCodes.names.indexOf(xmlReader15.getName())) {
                                        case 39:
                                        case 40:
                                        case 41:
                                        case 45: {
                                            odfDocumentReader.reportUnsupportedElement(1, false, "text:database-display");
                                            continue;
                                        }
                                        case 44: {
                                            columnName = xmlReader15.getValue();
                                            continue;
                                        }
                                        default: {
                                            odfDocumentReader.reportUnexpectedTag("text:database-display", xmlReader15.getName());
                                            continue;
                                        }
                                    }
                                }
                                FieldCodes.insertFieldWithResult(odfDocumentReader, elementContext, 59, MessageFormatter.formatMessage("MERGEFIELD {0}", columnName), FieldCodes.readFieldResult(odfDocumentReader, "database-display"), textFormat, resolveListStyle, false);
                                break;
                            }
                            case 8: {
                                final XmlPullReader xmlReader16 = odfDocumentReader.xmlReader;
                                while (xmlReader16.hasNext()) {
                                    switch (FieldCodes.names.indexOf(xmlReader16.getName())) {
                                        case 39:
                                        case 40:
                                        case 41:
                                        case 43: {
                                            odfDocumentReader.reportUnsupportedElement(1, false, "text:database-next");
                                            continue;
                                        }
                                        default: {
                                            odfDocumentReader.reportUnexpectedTag("text:database-next", xmlReader16.getName());
                                            continue;
                                        }
                                    }
                                }
                                FieldCodes.insertFieldWithResult(odfDocumentReader, elementContext, 41, "NEXT", FieldCodes.readFieldResult(odfDocumentReader, "database-next"), textFormat, resolveListStyle, false);
                                break;
                            }
                            case 9: {
                                final XmlPullReader xmlReader17 = odfDocumentReader.xmlReader;
                                while (xmlReader17.hasNext()) {
                                    final String attributeName = xmlReader17.getName();
                                    switch (FieldCodes.names.indexOf(attributeName)) {
                                        case 37: {
                                            odfDocumentReader.reportUnsupportedElement(256, false, "text:database-row-number");
                                            continue;
                                        }
                                        case 38:
                                        case 39:
                                        case 40:
                                        case 41:
                                        case 42: {
                                            odfDocumentReader.reportUnsupportedElement(1, false, "text:database-row-number");
                                            continue;
                                        }
                                        default: {
                                            odfDocumentReader.reportUnexpectedTag("database-row-number", attributeName);
                                            continue;
                                        }
                                    }
                                }
                                FieldCodes.insertFieldWithResult(odfDocumentReader, elementContext, 44, "MERGEREC", FieldCodes.readFieldResult(odfDocumentReader, "database-row-number"), textFormat, resolveListStyle, false);
                                break;
                            }
                            case 10: {
                                final XmlPullReader xmlReader18 = odfDocumentReader.xmlReader;
                                while (xmlReader18.hasNext()) {
                                    switch (FieldCodes.names.indexOf(xmlReader18.getName())) {
                                        case 37:
                                        case 54: {
                                            odfDocumentReader.reportUnsupportedElement(256, false, "text:sequence");
                                            continue;
                                        }
                                        case 38:
                                        case 55: {
                                            odfDocumentReader.reportUnsupportedElement(1, false, "text:sequence");
                                            continue;
                                        }
                                        case 48: {
                                            fieldValue = xmlReader18.getValue();
                                            continue;
                                        }
                                        default: {
                                            odfDocumentReader.reportUnexpectedTag("sequence", xmlReader18.getName());
                                            continue;
                                        }
                                    }
                                }
                                FieldCodes.insertField(odfDocumentReader, elementContext, 12, MessageFormatter.formatMessage("SEQ {0}", fieldValue), textFormat, resolveListStyle);
                                break;
                            }
                            case 11: {
                                FieldCodes.markFieldUsed(odfDocumentReader, "text:file-name");
                                final String attribute4 = odfDocumentReader.xmlReader.getAttribute("display", "name-and-extension");
                                String arg3;
                                if (!"path".equals(attribute4) && !"full".equals(attribute4)) {
                                    arg3 = null;
                                }
                                else {
                                    arg3 = "p";
                                }
                                FieldCodes.insertField(odfDocumentReader, elementContext, 29, arg3 == null ? "FILENAME" : MessageFormatter.formatMessage("FILENAME \\* \\{0} \\*", arg3), textFormat, resolveListStyle);
                                break;
                            }
                            case 12: {
                                FieldCodes.insertField(odfDocumentReader, elementContext, 30, "full".equals(odfDocumentReader.xmlReader.getAttribute("display", "name-and-extension")) ? "\\p" : "", textFormat, resolveListStyle);
                                break;
                            }
                            case 13: {
                                final XmlPullReader xmlReader19 = odfDocumentReader.xmlReader;
                                String variableValue = null;
                                String display = null;
                                String variableName = null;
                                while (xmlReader19.hasNext()) {
                                    final String value4 = xmlReader19.getValue();
                                    switch (FieldCodes.names.indexOf(xmlReader19.getName())) {
                                        case 48: {
                                            variableName = value4;
                                            continue;
                                        }
                                        case 51: {
                                            variableValue = value4;
                                            continue;
                                        }
                                        case 76: {
                                            display = value4;
                                            continue;
                                        }
                                        case 42:
                                        case 45:
                                        case 49:
                                        case 50:
                                        case 52:
                                        case 55:
                                        case 77:
                                        case 78: {
                                            odfDocumentReader.reportUnsupportedElement(1, false, "text:variable-set");
                                            continue;
                                        }
                                        default: {
                                            odfDocumentReader.reportUnexpectedTag("variable-set", xmlReader19.getName());
                                            continue;
                                        }
                                    }
                                }
                                if (!StringUtil.isNonEmpty(variableValue)) {
                                    variableValue = xmlReader19.getText();
                                }
                                if (StringUtil.isNonEmpty(variableName) && !"none".equals(display)) {
                                    final boolean fixed = "true".equals(xmlReader19.getAttribute("fixed", null));
                                    FieldCodes.insertFieldWithResult(odfDocumentReader, elementContext, 6, MessageFormatter.formatMessage("SET {0} \"{1}\"", variableName, variableValue), "", textFormat, resolveListStyle, fixed);
                                    FieldCodes.insertFieldWithResult(odfDocumentReader, elementContext, 3, MessageFormatter.formatMessage("REF \"{0}\"", variableName), variableValue, textFormat, resolveListStyle, fixed);
                                    final EditRange documentModel = odfDocumentReader.documentModel;
                                    Objects.requireNonNull(documentModel);
                                    final ChildList bookmarks = new ChildList<>(documentModel, 9, true);
                                    final java.util.Iterator iterator = bookmarks.iterator();
                                    // Add a bookmark for the variable unless one with that name exists
                                    int bookmarkIndex = 0;
                                    while (true) {
                                        if (iterator.hasNext()) {
                                            if (!StringUtil.sameName(variableName, ((BookmarkStart)iterator.next()).name)) {
                                                bookmarkIndex++;
                                                continue;
                                            }
                                        }
                                        else {
                                            bookmarkIndex = -1;
                                        }
                                        if (bookmarkIndex == -1) {
                                            elementContext.insertChildAt(new BookmarkStart(documentModel, variableName, 0), elementContext.lastChild, true);
                                            elementContext.insertChildAt(new BookmarkEnd(documentModel, variableName), elementContext.lastChild, true);
                                        }
                                        break;
                                    }
                                }
                                break;
                            }
                            case 14: {
                                final XmlPullReader xmlReader20 = odfDocumentReader.xmlReader;
                                String variableName = null;
                                while (xmlReader20.hasNext()) {
                                    final String name4 = xmlReader20.getName();
                                    if ("name".equals(name4)) {
                                        variableName = xmlReader20.getValue();
                                        continue;
                                    }
                                    if (!"data-style-name".equals(name4) && !"display".equals(name4)) {
                                        continue;
                                    }
                                    odfDocumentReader.reportUnsupportedElement(256, false, "text:variable-get");
                                }
                                if (!StringUtil.isNonEmpty(variableName)) {
                                    break;
                                }
                                final boolean fixed = "true".equals(xmlReader20.getAttribute("fixed", null));
                                FieldCodes.insertFieldWithResult(odfDocumentReader, elementContext, 3, MessageFormatter.formatMessage("REF \"{0}\"", variableName), xmlReader20.getText(), textFormat, resolveListStyle, fixed);
                                break;
                            }
                            case 15: {
                                final XmlPullReader xmlReader21 = odfDocumentReader.xmlReader;
                                while (xmlReader21.hasNext()) {
                                    final int index4 = FieldCodes.names.indexOf(xmlReader21.getName());
                                    if (index4 != 37) {
                                        if (index4 != 38 && index4 != 53) {
                                            if (index4 != 80 && index4 != 81) {
                                                odfDocumentReader.reportUnexpectedTag("page-number", xmlReader21.getName());
                                            }
                                            else {
                                                odfDocumentReader.reportUnsupportedElement(256, false, "text:page-number");
                                            }
                                        }
                                        else {
                                            odfDocumentReader.reportUnsupportedElement(1, false, "text:page-number");
                                        }
                                    }
                                    else {
                                        odfDocumentReader.reportUnsupportedElement(256, false, "text:page-number");
                                    }
                                }
                                FieldCodes.insertField(odfDocumentReader, elementContext, 33, "PAGE", textFormat, resolveListStyle);
                                break;
                            }
                            case 16: {
                                FieldCodes.markFieldUsed(odfDocumentReader, "text:author-name");
                                FieldCodes.insertField(odfDocumentReader, elementContext, 60, "USERNAME", textFormat, resolveListStyle);
                                break;
                            }
                            case 17: {
                                FieldCodes.markFieldUsed(odfDocumentReader, "text:author-initials");
                                FieldCodes.insertField(odfDocumentReader, elementContext, 61, "USERINITIALS", textFormat, resolveListStyle);
                                break;
                            }
                            case 18: {
                                FieldCodes.markFieldUsed(odfDocumentReader, "text:initial-creator");
                                FieldCodes.insertField(odfDocumentReader, elementContext, 17, "AUTHOR", textFormat, resolveListStyle);
                                break;
                            }
                            case 19: {
                                FieldCodes.insertDateField(odfDocumentReader, elementContext, "DATE", textFormat, resolveListStyle);
                                break;
                            }
                            case 20: {
                                FieldCodes.insertDateField(odfDocumentReader, elementContext, "TIME", textFormat, resolveListStyle);
                                break;
                            }
                            case 21:
                            case 22: {
                                FieldCodes.insertDateField(odfDocumentReader, elementContext, "PRINTDATE", textFormat, resolveListStyle);
                                break;
                            }
                            case 23:
                            case 24: {
                                FieldCodes.insertDateField(odfDocumentReader, elementContext, "CREATEDATE", textFormat, resolveListStyle);
                                break;
                            }
                            case 25: {
                                FieldCodes.markFieldUsed(odfDocumentReader, "text:title");
                                FieldCodes.insertField(odfDocumentReader, elementContext, 15, "TITLE", textFormat, resolveListStyle);
                                break;
                            }
                            case 26:
                            case 27: {
                                FieldCodes.insertDateField(odfDocumentReader, elementContext, "SAVEDATE", textFormat, resolveListStyle);
                                break;
                            }
                            case 28: {
                                FieldCodes.markFieldUsed(odfDocumentReader, "text:creator");
                                FieldCodes.insertField(odfDocumentReader, elementContext, 20, "LASTSAVEDBY", textFormat, resolveListStyle);
                                break;
                            }
                            case 29: {
                                FieldCodes.insertStatisticField(odfDocumentReader, elementContext, textFormat, resolveListStyle, "paragraph-count", 85, "DOCPROPERTY PARAGRAPHS");
                                break;
                            }
                            case 30: {
                                FieldCodes.insertStatisticField(odfDocumentReader, elementContext, textFormat, resolveListStyle, "character-count", 85, "DOCPROPERTY CHARACTERSWITHSPACES");
                                break;
                            }
                            case 31: {
                                FieldCodes.insertStatisticField(odfDocumentReader, elementContext, textFormat, resolveListStyle, "page-count", 26, "NUMPAGES");
                                break;
                            }
                            case 32: {
                                FieldCodes.insertStatisticField(odfDocumentReader, elementContext, textFormat, resolveListStyle, "word-count", 27, "NUMWORDS");
                                break;
                            }
                            case 33: {
                                final FormField formField = new FormField(odfDocumentReader.documentModel, new StyleProperties(), textFormat);
                                formField.properties.setTextInputType(0);
                                formField.properties.setName(odfDocumentReader.xmlReader.getAttribute("description", null));
                                final EditRange documentModel = odfDocumentReader.documentModel;
                                elementContext.insertChildAt(new BlockFinder(documentModel, textFormat, 70), elementContext.lastChild, true);
                                FieldCodes.insertFieldCode(odfDocumentReader, elementContext, "FORMTEXT", textFormat, resolveListStyle);
                                elementContext.insertChildAt(formField, elementContext.lastChild, true);
                                elementContext.insertChildAt(new FieldSeparator(documentModel, textFormat, 70), elementContext.lastChild, true);
                                FieldCodes.insertFieldCode(odfDocumentReader, elementContext, odfDocumentReader.xmlReader.getText(), textFormat, resolveListStyle);
                                elementContext.insertChildAt(new FieldEnd(documentModel, textFormat, 70, true), elementContext.lastChild, true);
                                break;
                            }
                            case 34: {
                                final EditRange documentModel = odfDocumentReader.documentModel;
                                final FormField formDropDownField = new FormField(documentModel, new StyleProperties(), textFormat);
                                elementContext.insertChildAt(new BlockFinder(documentModel, textFormat, 83), elementContext.lastChild, true);
                                FieldCodes.insertFieldCode(odfDocumentReader, elementContext, "FORMDROPDOWN", textFormat, resolveListStyle);
                                elementContext.insertChildAt(formDropDownField, elementContext.lastChild, true);
                                elementContext.insertChildAt(new FieldEnd(documentModel, textFormat, 83, false), elementContext.lastChild, true);
                                final XmlPullReader xmlReader23 = odfDocumentReader.xmlReader;
                                while (xmlReader23.hasChildNamed("drop-down", 7)) {
                                    switch (FieldCodes.names.indexOf(xmlReader23.getName())) {
                                        case 46: {
                                            formDropDownField.selectOption(xmlReader23.getValue());
                                            continue;
                                        }
                                        case 79: {
                                            if (formDropDownField.getFieldOptions().getCount() < 25) {
                                                formDropDownField.getFieldOptions().add(xmlReader23.getAttribute("value", ""));
                                                continue;
                                            }
                                            odfDocumentReader.reportWarning(1, "The first 25 elements in a dropdown form field have been imported to Aspose.Word model only. There can be a maximum of 25 items in a dropdown form field in OOXML and Aspose.Word model.");
                                            continue;
                                        }
                                        default: {
                                            odfDocumentReader.xmlReader.skip();
                                            continue;
                                        }
                                    }
                                }
                                break;
                            }
                            case 35: {
                                final XmlPullReader xmlReader22 = odfDocumentReader.xmlReader;
                                while (xmlReader22.hasNext()) {
                                    switch (FieldCodes.names.indexOf(xmlReader22.getName())) {
                                        case 42:
                                        case 45:
                                        case 49:
                                        case 50:
                                        case 51:
                                        case 52:
                                        case 53: {
                                            odfDocumentReader.reportUnsupportedElement(1, false, "text:user-defined");
                                            continue;
                                        }
                                        case 48: {
                                            fieldValue = xmlReader22.getValue();
                                            continue;
                                        }
                                        default: {
                                            odfDocumentReader.reportUnexpectedTag("text:user-defined", xmlReader22.getName());
                                            continue;
                                        }
                                    }
                                }
                                FieldCodes.insertField(odfDocumentReader, elementContext, 85, MessageFormatter.formatMessage("DOCPROPERTY \"{0}\"", fieldValue), textFormat, resolveListStyle);
                                break;
                            }
                            case 36: {
                                String secondaryKey = null;
                                String entryText = null;
                                String primaryKey = null;
                                while (fieldReader.hasNext()) {
                                    final String value5 = fieldReader.getValue();
                                    switch (FieldCodes.names.indexOf(fieldReader.getName())) {
                                        case 51: {
                                            entryText = value5;
                                            continue;
                                        }
                                        case 56: {
                                            primaryKey = value5;
                                            continue;
                                        }
                                        case 57: {
                                            secondaryKey = value5;
                                            continue;
                                        }
                                        case 58:
                                        case 59:
                                        case 60:
                                        case 61: {
                                            odfDocumentReader.reportUnsupportedElement(256, false, "text:alphabetical-index-mark");
                                            continue;
                                        }
                                        default: {
                                            odfDocumentReader.reportUnexpectedTag("alphabetical-index-mark", fieldReader.getName());
                                            continue;
                                        }
                                    }
                                }
                                final String primaryPart = primaryKey != null ? MessageFormatter.formatMessage(":{0}", primaryKey) : "";
                                if (secondaryKey != null) {
                                    fieldValue = MessageFormatter.formatMessage(":{0}", secondaryKey);
                                }
                                final String formatMessage2 = MessageFormatter.formatMessage("XE \"{0}{1}{2}\"", entryText, primaryPart, fieldValue);
                                elementContext.insertChildAt(new BlockFinder(odfDocumentReader.documentModel, new TextFormat(), 4), elementContext.lastChild, true);
                                elementContext.insertChildAt(new FormatState(odfDocumentReader.documentModel, formatMessage2, new TextFormat()), elementContext.lastChild, true);
                                elementContext.insertChildAt(new FieldEnd(odfDocumentReader.documentModel, new TextFormat(), 4, false), elementContext.lastChild, true);
                                break;
                            }
                            default: {
                                handled = false;
                                break;
                            }
                        }
                        if (handled) {
                            odfDocumentReader.hasTextChanges = true;
                            continue;
                        }
                        odfDocumentReader.reportUnsupportedElement(1, true, s);
                        applySectionProperties(odfDocumentReader, elementContext, childReader.getName(), textFormat, parentNode);
                        continue;
                    }
                }
            }
        }
        applyParagraphStyleLink(elementContext, s, paragraphStyle);
    }
    
    public static void applySectionPropertiesFromStyle(final OdfDocumentReader odfDocumentReader, final ParagraphStyle paragraphStyle, final ElementContext elementContext) {
        if (odfDocumentReader.breakBeforeNext) {
            elementContext.paragraphFormat.setProperty(1060, Boolean.TRUE);
            odfDocumentReader.breakBeforeNext = false;
        }
        odfDocumentReader.breakBeforeNext = paragraphStyle != null && paragraphStyle.pageBreakAfter;
        if (paragraphStyle != null) {
            final ShapeContainer section = elementContext.getParentSection();
            final boolean prependBreak;
            if (paragraphStyle.columnBreakBefore && (section != null && section.getBody().getFirstParagraph() != elementContext || elementContext.isInTable())) {
                prependBreak = true;
            }
            else {
                prependBreak = false;
            }
            if (elementContext.getChildList().getCount() > 0) {
                if (prependBreak) {
                    elementContext.getFirstRun().setText(MessageFormatter.formatMessage("{0}{1}", Constants.PAGE_BREAK, elementContext.getFirstRun().text));
                }
                if (paragraphStyle.columnBreakAfter) {
                    final FormatState lastRun = elementContext.getChildList().get(elementContext.getChildList().getCount() - 1);
                    lastRun.setText(MessageFormatter.formatMessage("{0}{1}", lastRun.text, Constants.PAGE_BREAK));
                }
            }
            else if (prependBreak || paragraphStyle.columnBreakAfter) {
                elementContext.getChildList().add(new FormatState(odfDocumentReader.documentModel, Constants.PAGE_BREAK));
            }
        }
        final EditRange documentModel = odfDocumentReader.documentModel;
        if (paragraphStyle == null) {
            final String currentStyleName = odfDocumentReader.currentStyleName;
            if (currentStyleName != null) {
                final RtfElement listStyle = documentModel.styles.findByName(currentStyleName, true);
                if (listStyle != null) {
                    elementContext.getListFormat().setList(listStyle.getList());
                }
            }
        }
        else {
            final Layout paragraphProperties = paragraphStyle.paragraphFormat;
            if (paragraphProperties != null) {
                paragraphProperties.copyTo(elementContext.paragraphFormat, null);
            }
            // The document style of the paragraph's common style, or of the common style its automatic style names as its
            // parent (styles.xml, OdfDocumentReader.NamedStyles.addStyle); a heading's outline level keeps its own (1000).
            RtfElement named = paragraphStyle.name == null ? null : documentModel.styles.getByName(paragraphStyle.name);
            if (named == null && paragraphStyle.parentStyleName != null) named = documentModel.styles.getByName(paragraphStyle.parentStyleName);
            if (named != null && !elementContext.paragraphFormat.hasProperty(1000)) elementContext.paragraphFormat.setProperty(1000, named.id);
            if (StringUtil.isNonEmpty(paragraphStyle.listStyleName)) {
                final RtfElement listStyle = documentModel.styles.getByName(paragraphStyle.listStyleName);
                if (listStyle != null) {
                    elementContext.paragraphFormat.applyListFormat(listStyle.id);
                    // Copy list level tab stops missing from the paragraph
                    final TabStopList levelTabStops = elementContext.getListFormat().getCachedMarker().getLevelFormat().getTabStops();
                    final TabStopList paragraphTabStops = elementContext.paragraphFormat.getTabStops();
                    if (levelTabStops != null && paragraphTabStops != null) {
                        for (int i = 0; i < levelTabStops.tabStops.count; i++) {
                            if (paragraphTabStops.tabStops.get(levelTabStops.getTabStop(i).position) == null) {
                                final TabStop tabStop = levelTabStops.getTabStop(i).copy();
                                tabStop.alignment = 7;
                                paragraphTabStops.beforeChange();
                                paragraphTabStops.tabStops.put(tabStop.position, tabStop);
                            }
                        }
                    }
                }
            }
            if (elementContext.isInCell() && paragraphStyle.cellProperty != 0) {
                elementContext.getParentCell().properties.setProperty(3050, paragraphStyle.cellProperty);
            }
            final ShapeContainer section = elementContext.getParentSection();
            if (section != null && elementContext == section.getBody().getFirstParagraph()) {
                final AttributeMap sectionFormat = section.attributes;
                if (StringUtil.isNonEmpty(paragraphStyle.pageNumber)) {
                    sectionFormat.setProperty(2200, AlignmentUtil.parseInt(paragraphStyle.pageNumber));
                    sectionFormat.setProperty(2050, Boolean.TRUE);
                }
                if (section.getHeadersFooters().getCount() == 0) {
                    final HeaderFooterList masterHeadersFooters = OdfContentSupport.findMasterPage(odfDocumentReader.masterPages, paragraphStyle.masterPageName).section.getHeadersFooters();
                    Objects.requireNonNull(masterHeadersFooters);
                    final ElementIterator iterator = new ElementIterator<>(masterHeadersFooters);
                    while (iterator.hasNext()) {
                        final ParentNode headerFooter = (ListItemNode)iterator.next();
                        section.getHeadersFooters().add(headerFooter.cloneNode(true));
                    }
                }
                if (paragraphStyle.lineNumber > 0 && ((Integer)sectionFormat.getProperty(2110)).intValue() != 2) {
                    sectionFormat.setProperty(2180, paragraphStyle.lineNumber);
                    sectionFormat.setProperty(2110, 1);
                    elementContext.paragraphFormat.setProperty(1130, Boolean.FALSE);
                }
            }
        }
        // Drop cap: move the leading characters into a separate paragraph
        if (elementContext.paragraphFormat.hasProperty(1450) && elementContext.getChildList().getCount() != 0 && paragraphStyle != null) {
            final ElementContext dropCapParagraph = (ElementContext)elementContext.cloneNode(false);
            elementContext.getParent().insertChildBefore(dropCapParagraph, elementContext);
            int remaining = paragraphStyle.dropCapLength;
            if (remaining <= 1) {
                remaining = 1;
            }
            if (paragraphStyle.dropCapWholeWord) {
                final String text = elementContext.getText();
                remaining = new DefaultRange("\\w+", 32).match(text, 0, text.length()).getGroups().getGroup(0).length;
            }
            int i = 0;
            while (i < elementContext.getChildList().getCount() && remaining > 0) {
                final FormatState run = elementContext.getChildList().get(i);
                final FormatState runCopy = (FormatState)run.cloneNode(true);
                final String runText = run.text;
                if (remaining >= runText.length()) {
                    run.remove();
                    remaining -= runText.length();
                }
                else {
                    runCopy.setText(runCopy.text.substring(0, remaining + 0));
                    run.setText(runText.substring(remaining));
                    i++;
                    remaining = 0;
                }
                dropCapParagraph.getChildList().add(runCopy);
            }
            dropCapParagraph.paragraphFormat.setProperty(1440, 1);
            dropCapParagraph.paragraphFormat.setProperty(1340, 2);
            if (elementContext.hasChildNodes()) {
                elementContext.paragraphFormat.removeProperty(1450);
            }
            else {
                elementContext.remove();
            }
        }
    }
    
    public static void addBookmark(final OdfDocumentReader odfDocumentReader, final NamedNode namedNode) {
        final XmlPullReader xmlReader = odfDocumentReader.xmlReader;
        final String name = xmlReader.getQualifiedName();
        while (xmlReader.hasNext()) {
            if (OdfTextImporter.textElementNames.indexOf(xmlReader.getName()) != 15) {
                odfDocumentReader.reportUnsupportedImport(256, false, name, xmlReader.getQualifiedName());
                continue;
            }
            namedNode.setName(xmlReader.getValue());
        }
    }
    
    public static void startParagraph(final OdfDocumentReader odfDocumentReader, final String s, final ParentNode parentNode) {
        ElementContext elementContext;
        if (odfDocumentReader.pendingNodes.size() > 0 && parentNode instanceof ContentBlockNode) {
            elementContext = (ElementContext)TextMathUtils.getElementAtBackwardOffset(odfDocumentReader.pendingNodes, 1);
            final ArrayList<ElementContext> pendingNodes = odfDocumentReader.pendingNodes;
            pendingNodes.remove(pendingNodes.size() - 1);
            if (elementContext.getParent() != parentNode) {
                parentNode.insertChildAt(elementContext, parentNode.lastChild, true);
            }
        }
        else {
            elementContext = new ElementContext(odfDocumentReader.documentModel);
            parentNode.insertChildAt(elementContext, parentNode.lastChild, true);
        }
        final ListEntry packageStore = odfDocumentReader.packageStore;
        if (packageStore != null && !packageStore.inserted) {
            final EditRange documentModel = odfDocumentReader.documentModel;
            elementContext.insertChildAt(new BlockFinder(documentModel, new TextFormat(), packageStore.fieldType), elementContext.firstChild, false);
            final FormatState codeRun = new FormatState(documentModel, packageStore.fieldCode, new TextFormat());
            elementContext.insertChildAt(codeRun, elementContext.firstChild, true);
            final FieldSeparator fieldSeparator = new FieldSeparator(documentModel, new TextFormat(), packageStore.fieldType);
            elementContext.insertChildAt(fieldSeparator, codeRun, true);
            if (packageStore.closeField) {
                elementContext.insertChildAt(new FieldEnd(documentModel, new TextFormat(), packageStore.fieldType, true), fieldSeparator, true);
            }
            packageStore.inserted = true;
            packageStore.closeField = false;
        }
        processHeadingOutline(odfDocumentReader, elementContext);
        final ParagraphStyle paragraphStyle = (ParagraphStyle)odfDocumentReader.tableContext.lookup(odfDocumentReader.currentStyleName, "paragraph", odfDocumentReader.searchAutoStyles, true);
        applySectionProperties(odfDocumentReader, elementContext, s, (paragraphStyle == null) ? null : paragraphStyle.textFormat, parentNode);
        applySectionPropertiesFromStyle(odfDocumentReader, paragraphStyle, elementContext);
        adjustColumnBreak(elementContext);
        if (paragraphStyle != null && paragraphStyle.autoAlignment) {
            elementContext.paragraphFormat.setAlignment(AlignmentRule.fromDirection(((elementContext.getChildList().getCount() == 1) ? elementContext.getFirstRun().getRunFormat() : elementContext.getBreakFormat()).getDirection()));
        }
    }
    
    public static void adjustColumnBreak(final ElementContext elementContext) {
        if (elementContext.isInTable() && elementContext.getParentCell().properties.getTextOrientation() == 3) {
            final int cellAlignment = elementContext.getParentCell().properties.getVerticalAlignment();
            final int textAlignment = elementContext.paragraphFormat.getTextAlignment();
            if (cellAlignment == 2) {
                if (textAlignment == 0) {
                    elementContext.getParentCell().properties.setVerticalAlignment(0);
                }
                else if (textAlignment == 2) {
                    elementContext.paragraphFormat.setTextAlignment(0);
                }
                else if (textAlignment == 1) {
                    elementContext.paragraphFormat.setTextAlignment(0);
                    elementContext.getParentCell().properties.setVerticalAlignment(1);
                }
            }
            else if (textAlignment == 0) {
                elementContext.paragraphFormat.setTextAlignment(2);
            }
            else if (textAlignment == 2) {
                elementContext.getParentCell().properties.setVerticalAlignment(2);
            }
            else if (textAlignment == 1) {
                elementContext.paragraphFormat.setTextAlignment(2);
                elementContext.getParentCell().properties.setVerticalAlignment(1);
            }
        }
    }
}
