package app.layout;
import app.util.BitmapUtils;

import java.util.Objects;

import app.util.calc.TextMathUtils;
import app.codec.BinaryInput;
import app.codec.BitArrays;
import app.codec.ByteAccumulator;
import app.layout.WordmlValueFormat;
import app.codec.ContentTypeTable;
import app.codec.MessageFormatter;
import app.codec.StringUtil;
import app.words.layout.common.SymbolMapper;
import java.nio.charset.Charset;
import app.codec.XmlPullReader;
import app.util.BitmapUtils;

public abstract class ContentParser {

    // Index of a name in this table is the element code used by the switches below.
    public static final ContentTypeTable elementNames = new ContentTypeTable(
            "",
            "noBreakHyphen",
            "p", "tbl",
            "rsidDel", "rsidR", "rsidRPr", "rPr", "rFonts",
            "ruby",
            "t", "instrText", "delText", "delInstrText",
            "tab", "cr", "softHyphen", "sym",
            "endnoteReference", "endnote", "footnoteReference", "footnote", "footnoteRef",
            "endnoteRef", "separator", "continuationSeparator",
            "commentReference", "annotation", "content", "annotationRef",
            "pgNum", "AlternateContent", "ptab", "alignment", "leader", "relativeTo",
            "pict", "object", "drawing", "br", "fldChar", "fldSimple",
            "r", "body", "oMath", "hlink", "hyperlink", "sect", "sectPr",
            "bookmarkStart", "bookmarkEnd", "id", "type", "customMarkFollows",
            "suppressRef",
            "clear", "Choice", "Fallback", "Requires",
            "rubyPr", "rt", "rubyBase", "ins", "del", "rubyAlign", "hps", "hpsRaise", "hpsBaseText", "lid"
    );

    public static boolean isIgnorableElement(String namespace) {
        return KnownNamespaces.MAIN.contains(namespace) || KnownNamespaces.DRAWING_ML.contains(namespace)
                || KnownNamespaces.EXTENSIONS.contains(namespace);
    }

    public static void flushRun(final ReadContext readContext, final TextFormat textFormat) {
        final XmlReader reader = readContext.getReader();
        final String runText = reader.buffer.toString();

        final boolean needFlushRun = StringUtil.hasText(runText) || textFormat.hasAttr(885);
        if (!needFlushRun) return;

        final FormatState field = new FormatState(readContext.getDocument(), runText, textFormat);
        int resolveFlags = 1;
        readContext.insertAt(readContext.currentNode, field, readContext.currentNode.lastChild, true);

        if (textFormat.hasAttr(885)) {
            final int size = (Integer) LayoutUtil.getResolvedAttr(field, 190);

            final RubyState ruby = (RubyState) field.format.getAttr(885);
            ruby.baseSize = size;

            final String leadingText;
            if (ruby.baseRuns.getText().length() <= 30 && ruby.textRuns.getText().length() <= 30) {
                leadingText = "";
            } else {
                String rubyTextValue = ruby.textRuns.getText();
                String baseTextValue = ruby.baseRuns.getText();

                int cut;
                if (ruby.baseRuns.getText().length() > 30) {
                    cut = ruby.baseRuns.getText().length() - 30;
                    rubyTextValue = new StringBuilder(rubyTextValue)
                            .append(ruby.baseRuns.getText().substring(0, cut)).toString();
                    baseTextValue = ruby.baseRuns.getText().substring(cut);
                } else {
                    cut = 0;
                }

                if (rubyTextValue.length() > 30) {
                    cut = rubyTextValue.length() - 30;
                }

                leadingText = rubyTextValue.substring(0, cut);
                final String remainingText = rubyTextValue.substring(cut);

                final RubyPart rtRuby = new RubyPart();
                rtRuby.text = remainingText;
                rtRuby.format = ruby.textRuns.getFirstPart().format;

                final RubyPart rbRuby = new RubyPart();
                rbRuby.text = baseTextValue;
                rbRuby.format = ruby.baseRuns.getFirstPart().format;

                ruby.textRuns.items.clear();
                ruby.baseRuns.items.clear();

                BitmapUtils.addItem(ruby.textRuns.items, rtRuby);
                BitmapUtils.addItem(ruby.baseRuns.items, rbRuby);
            }

            if (leadingText.length() > 0) {
                final FormatState leading = new FormatState(field.getDocument(), leadingText,
                        field.format.deepClone());
                leading.format.removeAttr(885);
                field.getParentNode().insertChildAt(leading, field, false);
            }

            if (ruby.textRuns.getText().contains("EQ")) {
                for (final DocumentNode node : ListUtil.extractNodes(field)) {
                    field.getParentNode().insertChildBefore(node, field);
                }
                field.remove();
            }
        }

        if (field.getFormat().getFormatRevision() != null) {
            final Layout layout = field.getParagraph().paragraphFormat;
            if (layout.getFormatRevision() != null && !Objects.equals((Integer) layout.getAttr(1000),
                    (Integer) layout.getFormatRevision().oldFormat.getValue(1000))) {
                resolveFlags = 257;
            }

            final TextFormat upValue = field.resolveFormat(resolveFlags);
            final TextFormat dnValue = field.resolveFormat(resolveFlags | 0x10);

            if (!dnValue.hasOwnAttr(50)) {
                dnValue.mergeFrom(upValue, -1);
                field.getFormat().getFormatRevision().oldFormat = dnValue;
            }
        }

        for (final int key : new int[] {60, 120}) {
            if (field.format.hasAttr(key)) continue;

            final ElementContext value = field.getParentParagraph();
            if (value == null) break;
            if (value.isFrame()) break;

            final BaseDocument doc = field.getDocument();
            final RtfElement f = doc.styles.getByIndex(value.paragraphFormat.getStyleIndex(), false);
            if (f == null) break;

            final RtfElement parent = doc.styles.getByIndex(field.format.getStyleIndex(), false);
            if (parent == null) break;

            if (BitArrays.bothNotNull(f.getProperty(key, false), parent.getProperty(key, false))) {
                readContext.linkedStyleIndices.add(f.id);
                readContext.linkedStyleIndices.add(parent.id);
            }
        }

        reader.buffer.setLength(0);
    }

    public static char readBreakChar(final XmlReader reader, final TextFormat format) {
        int breakValue = 11;

        while (reader.hasNext()) {
            switch (elementNames.indexOf(reader.nextName())) {
                case 52: { // type
                    final String type = reader.readText();
                    switch (LocaleTable.values.indexOf(type)) {
                        case 24:
                            breakValue = 12;
                            break;
                        case 25:
                            breakValue = 14;
                            break;
                        case 26:
                        case 27:
                            breakValue = 11;
                            break;
                        default:
                            breakValue = 32;
                            break;
                    }
                }
                break;
                case 55: { // clear
                    final int clearType;
                    final String clear = reader.readText();
                    switch (LocaleTable.values.indexOf(clear)) {
                        case 21:
                            clearType = 1;
                            break;
                        case 22:
                            clearType = 2;
                            break;
                        case 23:
                            clearType = 3;
                            break;
                        default:
                            clearType = 0;
                            break;
                    }
                    format.setAttr(45, clearType);
                }
                break;
            }
        }

        return (char) breakValue;
    }

    public static void addSpecialChar(final ReadContext context, final TextFormat format, final char ch) {
        flushRun(context, format);

        final Child specialChar = new Child(context.getDocument(), ch, format);
        context.insertAt(context.currentNode, specialChar, context.currentNode.lastChild, true);
    }

    public final void readAlternateContent(final ReadContext context, final TextFormat format) {
        final XmlReader reader = context.getReader();
        ElementLink choiceElement = null;

        boolean addFallbackElement = false;
        while (reader.nextChild("AlternateContent", 0)) {
            switch (elementNames.indexOf(reader.nextName())) {
                case 56: { // Choice
                    choiceElement = new ElementLink();
                    final XmlReader attributes = context.getReader();
                    boolean requirementMet = false;
                    while (attributes.hasNext()) {
                        if (elementNames.indexOf(attributes.nextName()) != 58) {
                            attributes.warnUnknownAttribute(16777216, 14, attributes.nextName());
                            continue;
                        }
                        final String namespace = attributes.readText();
                        if (StringUtil.hasText(namespace) &&
                                isIgnorableElement(attributes.lookupNamespace(namespace))) {
                            choiceElement.requires = namespace;
                            requirementMet = true;
                        }
                    }
                    if (requirementMet) {
                        final ParentNode parent = context.currentNode;
                        context.closeUpTo(parent.getNodeType());
                        parent.remove();
                        final ParentNode choiceContent = (ParentNode) parent.cloneNode(false);
                        context.enterNode(choiceContent);
                        readRunContent(context, format, false);
                        context.closeUpTo(choiceContent.getNodeType());
                        choiceContent.remove();
                        context.currentNode.appendChild(parent);
                        context.currentNode = parent;
                        while (choiceContent.hasChildren()) {
                            context.currentNode.appendChild(choiceContent.firstChild);
                        }
                    } else {
                        choiceElement = null;
                    }
                    addFallbackElement = true;
                    break;
                }
                case 57: { // Fallback
                    if (choiceElement != null) {
                        final String parseName = context.getReader().nextName();
                        final ParentNode parent = context.currentNode;
                        ParentNode fallbackElement = (ParentNode) parent.cloneNode(false);

                        context.enterNode(fallbackElement);
                        try {
                            readRunContent(context, format.deepClone(), false);
                        } catch (Exception ex) {
                            while (context.getReader().nextChild(parseName)) {
                                context.getReader().skip();
                            }
                            context.currentNode = parent;
                            fallbackElement.remove();
                            context.warn(65536, 4, MessageFormatter.format("Read 'Fallback' element failed. Error details: {0}", ex.getMessage()));

                            fallbackElement = null;
                        }
                        choiceElement.target = fallbackElement;
                        final DocumentNode fallbackShape = fallbackElement != null ? fallbackElement.firstChild : null;
                        if (fallbackShape instanceof Shape) {
                            ((Shape) fallbackShape).fromFallback = true;
                        }
                        format.setAttr(790, choiceElement);
                        if (fallbackElement != null) {
                            context.currentNode = parent;
                            fallbackElement.remove();
                        }
                    } else {
                        readRunContent(context, format, false);
                    }

                    if (!addFallbackElement) {
                        return;
                    }
                    context.measureContext.restore();
                    break;
                }
                default:
                    reader.warnUnknownElement(16777216, 14, reader.nextName());
                    break;
            }
        }
    }

    public abstract NoteNode createFootnote(final ReadContext context, final int id, final int markLevel, final TextFormat format);

    public final void readGroup(final ReadContext context, final TextFormat format) {
        flushRun(context, format);

        final ParentNode mainContainer = context.currentNode;
        context.currentNode = mainContainer.getParentNode();
        final boolean isSection = sectionReader.read(context);

        final DocumentNode last = context.currentNode.getLastChild();
        final ElementContext secondParent = last instanceof ElementContext ? (ElementContext) last : null;
        if (isSection) {
            context.newSection();
            context.currentNode.insertChildAt(mainContainer, context.currentNode.lastChild, true);
        } else {
            mainContainer.getParentNode().insertChildBefore(secondParent, mainContainer);
        }

        if (secondParent != null) {
            final DocumentNode currentTarget = secondParent.firstChild;
            while (mainContainer.firstChild != null) {
                secondParent.insertChildAt(mainContainer.firstChild, currentTarget, false);
            }
        }
        context.currentNode = mainContainer;
    }

    public final boolean readElementByType(final ReadContext context, final TextFormat format) {
        final XmlReader reader = context.getReader();
        switch (elementNames.indexOf(reader.nextName())) {
            case 2: { // p
                final int nodeType = context.currentNode.getNodeType();
                if (nodeType == 8) {
                    readGroup(context, format);
                } else if (nodeType == 28) {
                    final TableTracker tracker = context.tableState.tracker;
                    final ContentControl table = tracker.currentTable;
                    final int counter = tracker.beginNested((ContentControl) context.currentNode, 8);
                    this.sectionReader.read(context);
                    tracker.endNested(table, (ElementContext) context.currentNode.getLastChild(), counter);
                } else {
                    return false;
                }
                break;
            }
            case 3: // tbl
                readBreak(context);
                break;
            case 7: // rPr
                specialReader.readRunProperties(context, format);
                break;
            case 36: // pict
            case 37: // object
                flushRun(context, format);
                if (shapeProvider == null)
                    return false;

                for (final Shape shape : ((ShapeReader) shapeProvider).readShapes(context)) {
                    if (shape == null) continue;
                    shape.extraProperties = format;

                    if (shape.getShapeType() == 75) {
                        ((ContainerShape) shape).setFlatXml(context.isFlatXml());
                    }

                    context.insertAt(context.currentNode, shape, context.currentNode.lastChild, true);
                }
                break;
            case 38: { // drawing
                flushRun(context, format);
                final Shape drawing = ((DrawingSource) context).readDrawing();

                if (drawing != null) {
                    context.shapes.attachFormat(format, drawing);
                    drawing.extraProperties = format;
                    context.addFloatingShape(drawing);
                }
                break;
            }
            case 39: // br
                reader.buffer.append(readBreakChar(reader, format));
                break;
            case 40: { // fldChar
                flushRun(context, format);
                final FieldTypeFilter fieldHandler = this.fieldHandler;
                Objects.requireNonNull(fieldHandler);
                final XmlReader fieldReader = context.getReader();
                boolean isFieldEnd = false;
                while (fieldReader.hasNext()) {
                    final ContentTypeTable attributeNames = FieldTypeFilter.FIELD_PARTS;
                    final int attribute = attributeNames.indexOf(fieldReader.nextName());
                    if (attribute == 0) {
                        final int charType = attributeNames.indexOf(fieldReader.readText());
                        if (charType == 3) {
                            final BlockFinder start = new BlockFinder(context.getDocument(), format, 0);
                            context.insertAt(context.currentNode, start, context.currentNode.lastChild, true);
                            context.getReader().fieldStack.push(start);
                        } else if (charType == 4) {
                            if (context.getReader().fieldStack.size() > 0
                                    && context.getReader().fieldStack.peek() instanceof FieldSeparator) {
                                continue;
                            }
                            final FieldSeparator separator = new FieldSeparator(context.getDocument(), format, 0);
                            context.insertAt(context.currentNode, separator, context.currentNode.lastChild, true);
                            context.getReader().fieldStack.push(separator);
                        } else if (charType == 5) {
                            isFieldEnd = true;
                        }
                    } else if (attribute == 1) {
                        if (context.getReader().fieldStack.size() > 0) {
                            ((FieldRun) fieldReader.fieldStack.peek()).dirty = fieldReader.readBoolean();
                        }
                    } else if (attribute == 2) {
                        if (context.getReader().fieldStack.size() > 0) {
                            ((FieldRun) fieldReader.fieldStack.peek()).locked = fieldReader.readBoolean();
                        }
                    }
                }
                fieldEnd:
                if (isFieldEnd) {
                    final XmlReader endReader = context.getReader();
                    final FieldEnd end = new FieldEnd(context.getDocument(), format, 0, false);
                    context.insertAt(context.currentNode, end, context.currentNode.lastChild, true);

                    if (endReader.fieldStack.size() == 0) break fieldEnd;

                    final GroupHelper helper = new GroupHelper();
                    helper.end = end;

                    if (endReader.fieldStack.peek() instanceof FieldSeparator) {
                        helper.separator = (FieldSeparator) endReader.fieldStack.pop();
                    }

                    if (endReader.fieldStack.size() == 0) {
                        helper.handleMissingStart();
                        break fieldEnd;
                    }

                    helper.start = (BlockFinder) endReader.fieldStack.pop();

                    final int type = helper.getFieldType();
                    helper.setFieldType(type);

                    if (helper.separator == null && FieldTypeUtil.getFieldKind(type) == 2) {
                        final FieldSeparator separator = helper.separator = new FieldSeparator(context.getDocument(), format, type);
                        context.insertAt(context.currentNode, separator, helper.end, false);
                    }

                    helper.end.hasSeparator = helper.separator != null;

                    helper.update();

                    final int startType = helper.start.fieldType;
                    if (startType == 49) {
                        ListUtil.handleEqField(helper);
                    } else if (startType == 55 || startType == 67) {
                        if (context.options.skipObjectFields) break fieldEnd;

                        ContainerShape shape;
                        DocumentNode node = helper.separator.nextSibling;
                        final int nodeType = node != null ? node.getNodeType() : 24;
                        if (nodeType == 9) {
                            shape = (ContainerShape) ((ShapeGroupNode) node).findChild(18, 0, false);
                            final ShapeGroupNode group = (ShapeGroupNode) node;
                            context.insertAt(helper.start.getParentNode(), group, helper.start, false);
                        } else if (nodeType == 24) {
                            shape = new ContainerShape(context.getDocument(), 75);
                            shape.setWidth(1.0);
                            shape.setHeight(1.0);
                            shape.setWrapType(0);
                            context.insertAt(helper.separator.getParentNode(), shape, helper.separator, true);
                        } else if (nodeType == 17) {
                            node = node.nextSibling;
                            shape = (ContainerShape) node;
                        } else if (nodeType == 18) {
                            shape = (ContainerShape) node;
                        } else {
                            break fieldEnd;
                        }

                        if (!shape.isWrapTypeSet()) {
                            shape.setWrapType(0);
                        }

                        if (!shape.getOleFormat().hasProgId()) {
                            final FieldObjectInfo info = FieldObjectInfo.fromField(helper);
                            shape.getOleFormat().setProgId(info.data);
                        }

                        DocumentNode next;
                        for (DocumentNode current = helper.start; current != helper.end.nextSibling; current = next) {
                            next = current.nextSibling;
                            final int currentType = current.getNodeType();

                            if (currentType != 17 && currentType != 18) {
                                current.remove();
                            }
                        }
                    } else if (startType == 83 || startType == 70 || startType == 71) {
                        final boolean flatXml = context.isFlatXml();
                        final XmlReader dataReader = context.getReader();
                        EmbeddedData data = null;
                        Object pending = null;
                        if (dataReader.embeddedStack.size() > 0) {
                            data = dataReader.embeddedStack.peek();
                            pending = data;
                        }
                        if ((pending != null || !flatXml) && (dataReader.pendingFieldData != null || flatXml)) {
                            final TextFormat resultFormat = helper.start.format.deepClone();
                            if (!flatXml) {
                                final byte[] bytes = BitmapUtils.decodeBase64(dataReader.pendingFieldData);
                                data = new EmbeddedData();
                                final ByteAccumulator stream = new ByteAccumulator(bytes, true);
                                final Charset encoding = Charset.defaultCharset();
                                final BinaryInput input = new BinaryInput(stream);
                                input.encoding = encoding;
                                RecordReader.readRecord(input, 193, data);
                            }
                            if (!flatXml && helper.start.fieldType == 71 && context.options.formatVersion > 5) {
                                data.setHasTrailingBreak(data.hasTrailingBreak() & dataReader.pendingFieldData.endsWith("\r\n"));
                            }
                            final PictureNode picture = new PictureNode(context.getDocument(), data, resultFormat);
                            final DocumentNode insertionPoint = helper.getInsertionPoint();
                            context.insertAt(insertionPoint.getParentNode(), picture, insertionPoint, false);
                            if (pending != null) {
                                dataReader.embeddedStack.pop();
                            }
                        }
                    }
                }
                while (fieldReader.nextChild("fldChar", 0)) {
                    if (FieldTypeFilter.FIELD_PARTS.indexOf(fieldReader.nextName()) != 6) {
                        if (!fieldHandler.matches(fieldReader.nextName(), context)) {
                            fieldReader.skipElement();
                        }
                        continue;
                    }
                    final String data = fieldReader.readContent();
                    if (context.isFlatXml()) {
                        final Child current = (FieldRun) fieldReader.fieldStack.peek();
                        if (current.getNodeType() == 22) {
                            ((BlockFinder) current).rawData = BitmapUtils.decodeBase64(data);
                        }
                        continue;
                    }
                    fieldReader.pendingFieldData = data;
                }
                break;
            }
            case 41: { // fldSimple
                final ContextHolder instructionHandler = this.instructionHandler;
                Objects.requireNonNull(instructionHandler);
                final XmlPullReader attributes = context.getReader();
                final BaseDocument document = context.getDocument();
                final String instruction = attributes.getAttribute("instr", "");
                final int fieldType = FieldTypeUtil.parseFieldType(
                        MessageFormatter.split(MessageFormatter.trim(instruction, ' '), ' ')[0]);
                final FieldRun start = new BlockFinder(document, new TextFormat(), fieldType);
                context.insertAt(context.currentNode, start, context.currentNode.lastChild, true);
                final FormatState code = new FormatState(document, instruction);
                context.insertAt(context.currentNode, code, context.currentNode.lastChild, true);
                final FieldSeparator separator = new FieldSeparator(document, new TextFormat(), fieldType);
                context.insertAt(context.currentNode, separator, context.currentNode.lastChild, true);
                start.locked = XmlReader.parseOnOff(attributes.getAttribute("fldLock", "off"));
                instructionHandler.fieldReader.read(context);
                final DocumentNode last = context.currentNode.lastChild;
                final FormattedNode formatted = last instanceof FormattedNode ? (FormattedNode) last : null;
                final TextFormat endFormat = formatted != null && formatted.getFormat().getCount() != 0
                        ? formatted.getFormat().deepClone() : new TextFormat();
                final FieldEnd end = new FieldEnd(document, endFormat, fieldType, true);
                context.insertAt(context.currentNode, end, context.currentNode.lastChild, true);
                break;
            }
            case 42: // r
                readRunAttributes(context, format.deepClone());
                break;
            case 43: { // body
                final ElementContext last = (ElementContext) context.currentNode;
                context.closeUpTo(8);
                if (last.childNodes().getCount() == 0) {
                    last.remove();
                }
                paragraphReader.onStart(context);

                final ElementContext next = new ElementContext(context.getDocument());
                context.currentNode.appendChild(next);
                context.currentNode = next;
                break;
            }
            case 44: // oMath
                MathRunner.execute(new MathReader(context, MathDefaults.STYLE, MathDefaults.FONT, MathDefaults.SETTINGS));
                break;
            case 45: // hlink
            case 46: // hyperlink
                flushRun(context, format);
                objectHandler.process(context);
                break;
            case 47: // sect
                readRunContent(context, format, false);
                break;
            case 48: // sectPr
                context.readSectionProperties(false);
                break;
            case 49: // bookmarkStart
                flushRun(context, format);
                LabelUtil.insertFieldCode(context);
                break;
            case 50: // bookmarkEnd
                flushRun(context, format);
                LabelUtil.insertBookmarkEnd(context);
                break;
            default:
                return readCustomElement(reader.nextName(), context, format);
        }
        return true;
    }

    public abstract boolean readCustomElement(final String name, final ReadContext context, final TextFormat format);

    public final void readText(final ReadContext context, final TextFormat format) {
        final XmlReader reader = context.getReader();
        final String textName = reader.nextName();
        final boolean keepSpaces = context.preserveSpaces || "preserve".equals(reader.getAttribute("space", "")) ||
                !"t".equals(textName);

        while (reader.nextChild(textName, 3)) {
            switch (elementNames.indexOf(reader.nextName())) {
                case 0: { // text content
                    final String value = MessageFormatter.trim(reader.readText().
                                    replace(Constants.CRLF, Constants.CR), '\n').
                            replace(Constants.LF, Constants.CR).
                            replace(Constants.LINE_SEPARATOR, Constants.CR);

                    final String runText = keepSpaces ? value :
                            MessageFormatter.collapse(value, whitespaceChars).replace('\t', ' ');

                    final boolean isSpecialChar = runText.length() == 1 && runText.charAt(0) == '\u2002';

                    if (isSpecialChar) {
                        addSpecialChar(context, format, runText.charAt(0));
                    } else if (runText.length() > 0 && runText.charAt(0) == '\r' ? !StringUtil.isWhitespace(runText) : true) {
                        reader.buffer.append(runText);
                    }
                }
                break;
                case 1: { // noBreakHyphen
                    final StringBuilder buffer = reader.buffer;
                    if (Constants.NON_BREAKING_HYPHEN != null) {
                        buffer.append(Constants.NON_BREAKING_HYPHEN);
                    }
                    break;
                }
                case 2: // p
                    readGroup(context, format);
                    break;
                case 3: // tbl
                    readBreak(context);
                    break;

                default:
                    readElementByType(context, format);
                    break;
            }
        }
    }

    public abstract Annotation readComment(final ReadContext context, final TextFormat format);

    public static char[] whitespaceChars = {' ', '\t'};
    public ElementListener paragraphReader;
    public BaseElementReader specialReader;
    public SectionHandler sectionReader;
    public FieldTypeFilter fieldHandler;
    public ContextHolder instructionHandler;
    public ObjectHandler objectHandler;
    public Taggable shapeProvider;

    public ContentParser(
            final ElementListener paragraphReader,
            final BaseElementReader specialReader,
            final SectionHandler sectionReader,
            final FieldTypeFilter fieldHandler,
            final ContextHolder instructionHandler,
            final ObjectHandler objectHandler,
            final Taggable shapeProvider
    ) {
        this.paragraphReader = paragraphReader;
        this.specialReader = specialReader;
        this.sectionReader = sectionReader;
        this.fieldHandler = fieldHandler;
        this.instructionHandler = instructionHandler;
        this.objectHandler = objectHandler;
        this.shapeProvider = shapeProvider;
    }

    public final void readNoteReference(final ReadContext context, final TextFormat format, final int mark) {
        flushRun(context, format);

        final XmlReader reader = context.getReader();

        int numberRef = -1;
        boolean hasCustomMark = false;

        while (reader.hasNext()) {
            switch (elementNames.indexOf(reader.nextName())) {
                case 51: // id
                    numberRef = reader.readInt();
                    break;
                case 53: // customMarkFollows
                case 54: // suppressRef
                    hasCustomMark = reader.readBoolean();
                    break;
            }
        }

        final NoteNode footnote = createFootnote(context, numberRef, mark, format);

        if (footnote == null) return;

        footnote.setAutoNumbered(!hasCustomMark);
        footnote.format = format;

        if (hasCustomMark) {
            //parse custom reference mark
            String warning;
            if (reader.nextChild("r", 0)) {
                String referenceMark;

                if (!"t".equals(reader.nextName()) &&
                        !"delText".equals(reader.nextName()) &&
                        !"instrText".equals(reader.nextName())) {
                    if ("br".equals(reader.nextName())) {
                        referenceMark = Character.toString(readBreakChar(reader, format));
                    } else if ("sym".equals(reader.nextName())) {
                        final char ch = context.getReader().readSymbol(format);

                        referenceMark = Character.toString(ch);
                    } else if ("tab".equals(reader.nextName())) {
                        referenceMark = Constants.TAB;
                    } else {
                        throw new IllegalStateException("Unsupported footnote reference mark.");
                    }

                    footnote.setReferenceMark(referenceMark);
                } else if (!reader.nextChild("t", 3) || !"".equals(reader.nextName())) {
                    warning = MessageFormatter.format("Custom footnote mark '{0}' with empty reference mark, ignored.", numberRef);
                    context.warn(1, 9, warning);
                } else {
                    //read custom reference mark
                    referenceMark = reader.readText();
                    footnote.setReferenceMark(referenceMark);
                }
            } else {
                warning = MessageFormatter.format("Custom footnote mark '{0}' without reference mark, ignored.", numberRef);
                context.warn(1, 9, warning);
            }
        }

        context.insertAt(context.currentNode, footnote, context.currentNode.lastChild, true);
    }

    public final void readRubyPart(final ReadContext context, final RubyPartList target) {
        final XmlReader reader = context.getReader();
        final String blockName = reader.nextName();
        final ElementContext value = new ElementContext(context.getDocument());

        while (reader.nextChild(blockName)) {
            switch (elementNames.indexOf(reader.nextName())) {
                case 42: // r
                case 62: // ins
                case 63: { // del
                    final ParentNode oldParent = context.currentNode;
                    context.currentNode = value;
                    value.childNodes().clear();
                    readRunAttributes(context, null);

                    final FormatState state = value.getMergedRun();

                    final RubyPart rbCont = new RubyPart();
                    rbCont.text = state.text;
                    rbCont.format = state.format.deepClone();

                    BitmapUtils.addItem(target.items, rbCont);

                    context.currentNode = oldParent;
                }
                break;

                default:
                    reader.skipElement();
            }
        }
    }

    public final void readBreak(final ReadContext context) {
        switch (context.currentNode.getNodeType()) {
            case 8: {
                final ElementContext node = (ElementContext) context.currentNode;
                context.closeUpTo(8);
                if (node.childNodes().getCount() == 0) {
                    node.remove();
                }
                closeCurrentNode(context);
                final ElementContext breakContext = new ElementContext(context.getDocument());
                context.currentNode.appendChild(breakContext);
                context.currentNode = breakContext;
                break;
            }
            case 28: {
                final TableTracker tracker = context.tableState.tracker;
                final ContentControl table = tracker.currentTable;
                final int counter = tracker.beginNested((ContentControl) context.currentNode, 5);
                closeCurrentNode(context);
                tracker.endNested(table, (TableNode) context.currentNode
                        .getLastChild(), counter);
                break;
            }
            default:
                context.getReader().skipTableElement(context.isFlatXml());
                break;
        }
    }

    public abstract void closeCurrentNode(final ReadContext context);

    public final void readRunAttributes(final ReadContext context, TextFormat format) {
        if (format == null) {
            format = new TextFormat();
        }

        final XmlReader reader = context.getReader();

        if (!context.options.skipRevisionIds())
            while (reader.hasNext()) {
                switch (elementNames.indexOf(reader.nextName())) {
                    case 5: { // rsidR
                        final String rsidToken = reader.readText();
                        final int rsidValue = WordmlValueFormat.parseHex(rsidToken);
                        if (rsidValue != Integer.MIN_VALUE && rsidValue != reader.defaultRsid) {
                            format.setAttr(40, rsidValue);
                        }
                        break;
                    }
                    case 6: { // rsidRPr
                        final String rsidToken = reader.readText();
                        final int rsidValue = WordmlValueFormat.parseHex(rsidToken);
                        if (rsidValue != Integer.MIN_VALUE) {
                            format.setAttr(30, rsidValue);
                        }
                        break;
                    }
                }
            }

        readRunContent(context, format, false);

        flushRun(context, format);
    }

    public final void readRunContent(final ReadContext context, final TextFormat textFormat, final boolean isSimpleContent) {
        final XmlReader reader = context.getReader();
        reader.markStart();

        final String runName = reader.nextName();
        TextFormat format = textFormat;
        boolean flushAtEnd = false;
        boolean newRowFound = false;
        while (reader.nextChild(runName)) {
            switch (elementNames.indexOf(reader.nextName())) {
                case 1: { // noBreakHyphen
                    final StringBuilder buffer = reader.buffer;
                    if (Constants.NON_BREAKING_HYPHEN != null) {
                        buffer.append(Constants.NON_BREAKING_HYPHEN);
                    }
                    continue;
                }
                case 7: // rPr
                    if (newRowFound) {
                        flushRun(context, format);
                        format = new TextFormat();
                        flushAtEnd = true;
                        newRowFound = false;
                    }
                    specialReader.readRunProperties(context, format);
                    continue;
                case 8: // rFonts
                    specialReader.readFonts(reader, format);
                    continue;

                case 9: { // ruby
                    final RubyState rubyState = new RubyState();
                    format.setAttr(885, rubyState);

                    final XmlReader rubyReader = context.getReader();
                    while (rubyReader.nextChild("ruby", 0)) {
                        final RubyPartList part;
                        switch (elementNames.indexOf(rubyReader.nextName())) {
                            case 59: { // rubyPr
                                final XmlReader attr = context.getReader();
                                final MeasureContext measure = context.measureContext;
                                while (attr.nextChild("rubyPr", 0)) {
                                    switch (elementNames.indexOf(attr.nextName())) {
                                        case 64: { // rubyAlign
                                            final String rubyAlign = attr.getAttribute("val", null);

                                            final int align;
                                            switch (LocaleTable.values.indexOf(rubyAlign)) {
                                                case 21:
                                                    align = 3;
                                                    break;
                                                case 22:
                                                    align = 4;
                                                    break;
                                                case 98:
                                                    align = 1;
                                                    break;
                                                case 99:
                                                    align = 2;
                                                    break;
                                                case 100:
                                                    align = 5;
                                                    break;
                                                default:
                                                    align = 0;
                                                    break;
                                            }

                                            rubyState.alignment = align;
                                            continue;
                                        }
                                        case 65: // hps
                                            rubyState.fontSize = attr.readMeasure(measure);
                                            continue;
                                        case 66: // hpsRaise
                                            rubyState.raise = attr.readMeasure(measure);
                                            continue;
                                        case 67: // hpsBaseText
                                            rubyState.baseSize = attr.readMeasure(measure);
                                            continue;
                                        case 68: // lid
                                            rubyState.language = LocaleTable.parseLanguage(attr.getAttribute("val", null), context.isFlatXml());
                                            continue;
                                        default:
                                            attr.skipElement();
                                            continue;
                                    }
                                }
                                continue;
                            }
                            case 60: // rt
                                part = rubyState.textRuns;
                                break;
                            case 61: // rubyBase
                                part = rubyState.baseRuns;
                                break;
                            default:
                                rubyReader.skipElement();
                                continue;
                        }
                        readRubyPart(context, part);
                    }
                    continue;
                }

                case 10: // t
                case 11: // instrText
                case 12: // delText
                case 13: // delInstrText
                    readText(context, format);
                    break;

                case 14: // tab
                    if (!isSimpleContent) {
                        final StringBuilder buffer = reader.buffer;
                        if (Constants.TAB != null) {
                            buffer.append(Constants.TAB);
                        }
                        break;
                    }
                    continue;
                case 15: { // cr
                    final StringBuilder buffer = reader.buffer;
                    if (Constants.LINE_BREAK != null) {
                        buffer.append(Constants.LINE_BREAK);
                    }
                    continue;
                }
                case 16: { // softHyphen
                    final StringBuilder buffer = reader.buffer;
                    if (Constants.SOFT_HYPHEN != null) {
                        buffer.append(Constants.SOFT_HYPHEN);
                    }
                    continue;
                }

                case 17: { // sym
                    flushRun(context, format);
                    final TextFormat symbolFormat = format.deepClone();
                    symbolFormat.removeAttr(400);
                    char symbol = context.getReader().readSymbol(symbolFormat);
                    symbolFormat.setAttr(890, Boolean.TRUE);
                    if (symbol != '\u00a0') {
                        final Font font = context.getDocument().fontTable.findFont(symbolFormat.getFontName());
                        if (font != null && font.getCharset() == 2) {
                            symbol = SymbolMapper.mapSymbol(symbol);
                        }
                    }
                    NoteNode lastFootnote = null;
                    final DocumentNode last = context.currentNode.getLastChild();
                    if (last != null && last.getNodeType() == 20) {
                        lastFootnote = (NoteNode) last;
                    }
                    boolean appendToMark;
                    if (lastFootnote != null && !lastFootnote.autoNumbered && lastFootnote.referenceMark.length() < 10) {
                        final RtfElement referenceStyle = context.getDocument().styles.findStyle(38, false);
                        if (symbolFormat.hasAttr(50) && referenceStyle != null
                                && symbolFormat.getStyleIndex() == referenceStyle.id) {
                            appendToMark = FormatUtil.equalsExcept(lastFootnote.format, symbolFormat, TextFormat.COMPARISON_EXCLUSIONS);
                        } else {
                            appendToMark = false;
                        }
                    } else {
                        appendToMark = false;
                    }
                    if (appendToMark) {
                        ((NoteNode) context.currentNode.getLastChild()).setReferenceMark(
                                ((NoteNode) context.currentNode.getLastChild()).referenceMark + symbol);
                        continue;
                    }
                    final FormatState symbolRun = new FormatState(context.getDocument(), Character.toString(symbol), symbolFormat);
                    context.insertAt(context.currentNode, symbolRun, context.currentNode.lastChild, true);
                    continue;
                }

                case 18: // endnoteReference
                case 19: // endnote
                    readNoteReference(context, format, 1);
                    continue;

                case 20: // footnoteReference
                case 21: // footnote
                    readNoteReference(context, format, 0);
                    continue;

                case 22: // footnoteRef
                case 23: // endnoteRef
                    addSpecialChar(context, format, '\u0002');
                    continue;
                case 24: // separator
                    addSpecialChar(context, format, '\u0003');
                    continue;
                case 25: // continuationSeparator
                    addSpecialChar(context, format, '\u0004');
                    continue;

                case 26: // commentReference
                case 27: // annotation
                case 28: // content
                    if (!context.skipComments()) {
                        flushRun(context, format);

                        final DocumentLogger logger = context.options.warningCallback;
                        final Annotation annotation = readComment(context, format);
                        if (annotation != null) {
                            if (annotation.getParentNode() == null) {
                                annotation.runProps = format;
                                context.insertAt(context.currentNode, annotation, context.currentNode.lastChild, true);
                                continue;
                            }
                            if (logger != null) {
                                logger.log(
                                        new LogEntry(1, 9,
                                                MessageFormatter.format("Custom comment with id={0} was already added",
                                                        Integer.toString(annotation.id))));
                            }
                        }
                    }
                    continue;

                case 29: // annotationRef
                    addSpecialChar(context, format, '\u0005');
                    continue;

                case 30: { // pgNum
                    flushRun(context, format);
                    final DocumentNode[] numbers = LayoutUtil.createField(context.getDocument(), format, 33, "PAGE");

                    for (int i = 0; i < numbers.length; i++) {
                        context.appendNode(numbers[i]);
                    }
                    continue;
                }

                case 31: // AlternateContent
                    readAlternateContent(context, format
                            .deepClone());
                    continue;

                case 32: { // ptab
                    final XmlReader xmlPullReader = context.getReader();
                    final TabField entry = new TabField(context.getDocument(), format);
                    while (xmlPullReader.hasNext()) {
                        switch (elementNames.indexOf(xmlPullReader.nextName())) {
                            case 33: { // alignment
                                final String alignment = xmlPullReader.readText();
                                entry.kind = LocaleTables.ptabAlignments.parse(alignment, 0);
                                break;
                            }
                            case 34: { // leader
                                final String leaderStyle = xmlPullReader.readText();
                                entry.index = LocaleTables.ptabLeaders.parse(leaderStyle, 3);
                                break;
                            }
                            case 35: { // relativeTo
                                final String relativeTo = xmlPullReader.readText();
                                entry.position = LocaleTables.ptabRelativeTo.parse(relativeTo, 0);
                                break;
                            }
                        }
                    }
                    context.insertAt(context.currentNode, entry, context.currentNode.lastChild, true);
                    continue;
                }

                default:
                    if (!readElementByType(context, format)) {
                        readRunContent(context, format, true);
                    }
                    continue;
            }
            newRowFound = true;
        }

        if (flushAtEnd)
            flushRun(context, format);

    }
}
