package app.layout;

import app.codec.BitArrays;
import app.codec.CharCodes;
import app.codec.MessageFormatter;
import app.codec.ObjectList;
import app.codec.StringUtil;
import app.util.calc.TextMathUtils;

public final class RunWriter
extends RubyWriter {
    public WriteContext context;
    public int depth;
    public int noteType = 0;

    @Override
    public final void writeRubyEnd(TextFormat textFormat) {
        if (this.depth <= 0) {
            return;
        }
        XmlWriter xmlWriter = this.context.writer;
        xmlWriter.endElement(false);
        if (textFormat.hasDelete()) {
            xmlWriter.endElement(false);
        }
        if (textFormat.hasInsert()) {
            xmlWriter.endElement(false);
        }
        if (textFormat.hasMoveTo()) {
            xmlWriter.endElement(false);
        }
        if (textFormat.hasMoveFrom()) {
            xmlWriter.endElement(false);
        }
        --this.depth;
    }

    @Override
    public final void writeRubyStart(TextNode textNode) {
        this.writeRunStart(textNode.format, textNode, true);
    }

    public final void writeRunStart(TextFormat format, TextNode props, boolean writeRsid) {
        ++this.depth;
        XmlWriter xmlWriter = this.context.writer;
        if (format.hasInsert()) {
            xmlWriter.writeTrackChange(format.getInsertId(), this.context.nextRevisionId());
        }
        if (format.hasDelete()) {
            xmlWriter.writeTrackChange(format.getDeleteId(), this.context.nextRevisionId());
        }
        if (format.hasMoveTo()) {
            ScaledValue moveInfo = format.getMoveToInfo();
            int revisionId = this.context.nextRevisionId();
            xmlWriter.writeMoveRange(moveInfo.kind == 1 ? "w:moveTo" : "w:moveFrom", revisionId, moveInfo.author, moveInfo.date);
        }
        if (format.hasMoveFrom()) {
            ScaledValue moveInfo = format.getMoveFromInfo();
            int revisionId = this.context.nextRevisionId();
            xmlWriter.writeMoveRange(moveInfo.kind != 1 ? "w:moveFrom" : "w:moveTo", revisionId, moveInfo.author, moveInfo.date);
        }
        xmlWriter.startElement(xmlWriter.isMathMode() ? "m:r" : "w:r");
        if (writeRsid) {
            xmlWriter.writeIfNotEmpty("w:rsidRPr", RsidFormat.format(format.getDirectAttr(30)));
            if (format.hasDirectAttr(40)) {
                String rsid = RsidFormat.format(format.getDirectAttr(40));
                if (!MessageFormatter.sameValue(rsid, xmlWriter.rsid)) {
                    xmlWriter.writeIfNotEmpty("w:rsidR", rsid);
                }
            }
        }
        RunRenderer.getInstance().render(format, props, false, this.context);
    }

    @Override
    public final void writeRubyText(TextNode node) {
        String text = node.getText();
        if (node.format.has(885)) {
            this.writeRuby(this.context, node);
            return;
        }
        if (!StringUtil.isNotEmpty(text)) {
            return;
        }
        if (text.charAt(0) == '\u0001') {
            return;
        }
        if (node.isSymbol()) {
            for (int i = 0; i < text.length(); ++i) {
                this.writeRubyStart(node);
                XmlWriter xmlWriter = this.context.writer;
                if (xmlWriter.writeAttributes("w:sym", "w:font", FontReference.fontNameOrDefault(node.format.getComplexFont(), this.context.getDocument().getLayoutCollector()), "w:char", CharCodes.charValue(text.charAt(i)))) {
                    xmlWriter.endElement(false);
                }
                this.writeRubyEnd(node.format);
            }
            return;
        }
        int startDepth = this.depth;
        if (!BitArrays.isBidiControl(text.charAt(0))) {
            this.writeRubyStart(node);
        }
        String runText = node.getText();
        boolean deleted = node.isDeleted();
        XmlWriter writer = this.context.writer;
        int segmentStart = 0;
        for (int index = 0; index < runText.length(); ++index) {
            String elementName;
            char ch = runText.charAt(index);
            switch (ch) {
                case '\f': 
                case '\u000b': 
                case '\u000e': {
                    this.writeTextRange(runText, segmentStart, index, deleted);
                    char breakChar = runText.charAt(index);
                    int leftMargin = node.format.getLeftMargin();
                    elementName = breakChar == '\u000b' && leftMargin != 0 ? LocaleTable.getClearValue(leftMargin) : null;
                    if (breakChar == '\u000b' && leftMargin == 0) {
                        TextMathUtils.applyStringsToSink(this.context.writer, "w:br", null, false);
                        break;
                    }
                    XmlWriter xmlWriter = this.context.writer;
                    if (xmlWriter.writeAttributes("w:br", "w:type", LocaleTable.getBreakTypeName(breakChar, true), "w:clear", elementName)) {
                        xmlWriter.endElement(false);
                    }
                    break;
                }
                case '\r': {
                    this.writeTextRange(runText, segmentStart, index, deleted);
                    elementName = "w:cr";
                    TextMathUtils.applyStringsToSink(writer, elementName, null, false);
                    break;
                }
                case '\t': {
                    this.writeTextRange(runText, segmentStart, index, deleted);
                    TextMathUtils.applyStringsToSink(this.context.writer, "w:tab", null, false);
                    break;
                }
                case '\u0002': {
                    this.writeTextRange(runText, segmentStart, index, deleted);
                    elementName = this.noteType == 0 ? "w:footnoteRef" : "w:endnoteRef";
                    TextMathUtils.applyStringsToSink(this.context.writer, elementName, null, false);
                    break;
                }
                case '\u0005': {
                    this.writeTextRange(runText, segmentStart, index, deleted);
                    elementName = "w:annotationRef";
                    TextMathUtils.applyStringsToSink(writer, elementName, null, false);
                    break;
                }
                case '\u0003': {
                    this.writeTextRange(runText, segmentStart, index, deleted);
                    elementName = "w:separator";
                    TextMathUtils.applyStringsToSink(writer, elementName, null, false);
                    break;
                }
                case '\u0004': {
                    this.writeTextRange(runText, segmentStart, index, deleted);
                    elementName = "w:continuationSeparator";
                    TextMathUtils.applyStringsToSink(writer, elementName, null, false);
                    break;
                }
                case '\u001f': {
                    this.writeTextSegment(runText, segmentStart, index, node);
                    elementName = "w:softHyphen";
                    TextMathUtils.applyStringsToSink(writer, elementName, null, false);
                    break;
                }
                case '\u001e': {
                    this.writeTextSegment(runText, segmentStart, index, node);
                    elementName = "w:noBreakHyphen";
                    TextMathUtils.applyStringsToSink(writer, elementName, null, false);
                    break;
                }
                case '\u202a': 
                case '\u202b': 
                case '\u202d': 
                case '\u202e': {
                    this.writeTextRange(runText, segmentStart, index, deleted);
                    if (index > 0) {
                        this.writeRubyEnd(node.format);
                    }
                    ch = runText.charAt(index);
                    ElementContext elementContext = node.getParagraph();
                    elementName = ch != '\u202b' && ch != '\u202a' ? "bdo" : "dir";
                    String qualifiedName = MessageFormatter.formatPattern("w:{0}", elementName);
                    String direction = ch != '\u202b' && ch != '\u202e' ? "ltr" : "rtl";
                    this.context.writer.writeAttributes(qualifiedName, "w:val", direction);
                    WriteContext writeContext = this.context;
                    ObjectList<String> list = BitArrays.getIfPresent(writeContext.stacks, elementContext);
                    if (list == null) {
                        list = new ObjectList<String>();
                        writeContext.stacks.put(elementContext, list);
                    }
                    list.push(qualifiedName);
                    int next = index + 1;
                    if (next < runText.length() && !BitArrays.isBidiControl(runText.charAt(next))) {
                        this.writeRubyStart(node);
                        break;
                    }
                    break;
                }
                case '\u202c': {
                    this.writeTextSegment(runText, segmentStart, index, node);
                    this.writeTextSegment(runText, index, index + 1, node);
                    break;
                }
                default: {
                    // Ordinary characters stay in the current text segment
                    continue;
                }
            }
            segmentStart = index + 1;
        }
        this.writeTextRange(runText, segmentStart, runText.length(), deleted);
        if (this.depth > startDepth) {
            this.writeRubyEnd(node.format);
        }
    }

    public final void writeTextSegment(String text, int start, int end, TextNode node) {
        this.writeTextRange(text, start, end, node.isDeleted());
        if (end != 0 && end < text.length()) {
            this.writeRubyEnd(node.format);
            this.writeRubyStart(node);
        }
    }

    public final void writeTextRange(String text, int start, int end, boolean deleted) {
        if (start >= end) {
            return;
        }
        WriteContext writeContext = this.context;
        XmlWriter xmlWriter = writeContext.writer;
        String elementName = "w:t";
        if (writeContext.fields.isInstruction()) {
            elementName = deleted ? "w:delInstrText" : "w:instrText";
        } else if (deleted && !xmlWriter.isMathMode()) {
            elementName = "w:delText";
        } else if (xmlWriter.isMathMode()) {
            elementName = "m:t";
        }
        xmlWriter.startElement(elementName);
        if (text.charAt(start) == ' ' || text.charAt(end - 1) == ' ') {
            xmlWriter.writeAttribute("xml:space", "preserve");
        }
        xmlWriter.writeText(text.substring(start, start + (end - start)));
        xmlWriter.endElement(false);
    }

    public RunWriter(WriteContext writeContext) {
        this.context = writeContext;
    }

}
