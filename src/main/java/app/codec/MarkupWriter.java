/*
 * Writes XML through an XmlEmitter backend and keeps its own open-element depth and indent level.
 * Text and attribute values are sanitized first by dropping code points outside the XML character
 * ranges, and backend MarkupExceptions go through XmlEmitter.wrapException. In formatting mode a
 * start tag adds one indent level and an end tag removes one, up to a floor of zero. After
 * multi-line raw text, pendingIndent delays the line break so that the next start or end tag
 * begins on a freshly indented line. Subclasses can react to tags through the onElementOpening,
 * onElementStart and onElementClosed hooks, and close() ends every element still open.
 */
package app.codec;

import java.util.Iterator;
import app.layout.ItemList;

import javax.xml.parsers.DocumentBuilderFactory;

import app.util.BitmapUtils;

public class MarkupWriter implements XmlOutput
{
    // UTF-7 byte order mark ("+/v8-")
    private static final byte[] PREAMBLE_BYTES;
    /**
     * Changes only while formatting is on and never drops below zero; it multiplies the indent
     * width.
     */
    public int indentLevel;
    public StringBuilder buffer;
    /**
     * Count of open elements, raised by startElement and lowered by endElement down to zero;
     * close() ends this many.
     */
    public int depth;
    /**
     * Set by writeReader while formatting and consumed by writeDeferredIndent before the next tag.
     */
    public boolean pendingIndent;
    public XmlEmitter writer;

    /**
     * When b is true, turns on format mode 1 with one tab per indent level; each emitter setting
     * is refreshed only when its value actually changes.
     */
    public MarkupWriter(final OutputSink outputSink, final CodePageEncoding codePageEncoding, final boolean b) {
        // 65000 is the UTF-7 code page
        if (codePageEncoding.info.CodePage == 65000) {
            final String webName = codePageEncoding.info.WebName;
            // The fixed preamble is written straight to the sink only when the encoding supplies
            // none of its own, so it is never written twice.
            if (codePageEncoding.getPreamble().length == 0) {
                outputSink.writeBytes(MarkupWriter.PREAMBLE_BYTES, 0, MarkupWriter.PREAMBLE_BYTES.length);
            }
        }
        final ThreadLocal<DocumentBuilderFactory> threadLocal = NodeTypeUtil.documentBuilderFactory;
        this.writer = new XmlEmitter(outputSink, codePageEncoding);
        this.buffer = new StringBuilder(2048);
        if (b) {
            this.writer.setFormatMode(1);
            final XmlEmitter emitter = this.writer;
            if (1 != emitter.indentCount) {
                emitter.indentCount = 1;
                emitter.refreshSettings();
            }
            final XmlEmitter emitter2 = this.writer;
            if ('\t' != emitter2.indentChar) {
                emitter2.indentChar = '\t';
                emitter2.refreshSettings();
            }
        }
    }
    
    /**
     * b selects the start-character rules; otherwise it also accepts '-', '.', digits 0–9, middle
     * dot (183), combining marks 768–879 and 8255–8256, as in the XML name grammar.
     */
    public static boolean isNameCharacter(final int n, final boolean b) {
        return b ? isNameStartCharacter(n) : (isNameStartCharacter(n) || n == 45 || n == 46 || (n >= 48 && n <= 57) || n == 183 || (n >= 768 && n <= 879) || (n >= 8255 && n <= 8256));
    }
    
    /**
     * Returns null when every string in set is a valid XML name. Otherwise it maps each invalid
     * string to a replacement in which every rejected code point becomes '_', then tries the
     * suffixes _1 to _1000 until the candidate clashes with neither set nor an earlier
     * replacement. Example: "1a" gives "_a", or "_a_1" if "_a" is already in set.
     */
    public static NameTree<String> makeUniqueNames(final NodeSet<String> set) {
        final StringBuilder sb = new StringBuilder(1024);
        final Iterator<String> iterator = set.iterator();
        NameTree<String> dictionary = null;
        while (iterator.hasNext()) {
            final String s = iterator.next();
            boolean b = StringUtil.hasText(s);
            if (b) {
                final CodePointIterator codePointIterator = new CodePointIterator(s);
                boolean b2 = true;
                while (codePointIterator.hasNext()) {
                    if (!isNameCharacter(codePointIterator.next(), b2)) {
                        b = false;
                        break;
                    }
                    b2 = false;
                }
            }
            if (!b) {
                if (dictionary == null) {
                    dictionary = new NameTree<String>(false);
                }
                sb.setLength(0);
                // Text-free strings leave the base as "", and the empty string is in set, so ""
                // gets a suffix: its replacement is "_1".
                if (StringUtil.hasText(s)) {
                    final String repeat = MessageFormatter.repeat('_', 1);
                    final CodePointIterator codePointIterator2 = new CodePointIterator(s);
                    boolean b3 = true;
                    while (codePointIterator2.hasNext()) {
                        final int intValue = codePointIterator2.next();
                        String chars;
                        if (isNameCharacter(intValue, b3)) {
                            chars = CharUtil.toChars(intValue);
                        }
                        else {
                            chars = repeat;
                        }
                        sb.append(chars);
                        b3 = false;
                    }
                }
                final String string = sb.toString();
                String s2 = string;
                // If all 1000 candidates clash, the string gets no entry in the result.
                for (int i = 1; i <= 1000; ++i) {
                    if (!set.contains(s2) && !dictionary.contains(s2)) {
                        dictionary.put(s, s2, true);
                        break;
                    }
                    s2 = MessageFormatter.format("{0}_{1}", string, i);
                }
            }
        }
        return dictionary;
    }
    
    /**
     * Encodes the first n bytes with BitmapUtils.encode and writes the result in chunks of at most
     * 76 characters, each followed by CRLF; 100 encoded characters give a 76-character line and
     * then a 24-character line.
     */
    public final void writeWrappedBytes(final byte[] array, final int n) {
        final String encode = BitmapUtils.encode(array, 0, n);
        int i;
        for (int j = 0; j < encode.length(); j = i) {
            i = j + Math.min(76, encode.length() - j);
            this.writeText(encode.substring(j, i));
            this.writer.emit("\r\n");
        }
    }
    
    /**
     * Emits CRLF plus indentChar repeated indentCount × indentLevel times, so level 3 with one tab
     * per level gives three tabs.
     */
    public final void writeDeferredIndent() {
        if (this.pendingIndent) {
            this.writer.emit("\r\n");
            this.writer.emit(MessageFormatter.repeat(this.writer.indentChar, this.writer.indentCount * this.indentLevel));
            this.pendingIndent = false;
        }
    }
    
    /**
     * Ends each open element with a full end tag before the backend is finished, so output is
     * closed off even if callers left elements open.
     */
    public void close() {
        while (this.depth > 0) {
            this.endElement(false);
        }
        final XmlEmitter writer = this.writer;
        try {
            writer.backend.finish();
        }
        catch (MarkupException ex) {
            XmlEmitter.wrapException(ex);
            throw null;
        }
        this.writer.close();
    }
    
    public final boolean isFormatting() {
        return this.writer.formatMode == 1;
    }
    
    public final void flush() {
        this.writer.emitRaw(null);
    }
    
    public final void writeText(final String s) {
        final XmlEmitter writer = this.writer;
        final String sanitize = this.sanitize(s);
        // Text that sanitizes to null or empty writes nothing.
        if (sanitize != null && sanitize.length() != 0) {
            try {
                writer.backend.writeText(sanitize);
            }
            catch (MarkupException ex) {
                XmlEmitter.wrapException(ex);
                throw null;
            }
        }
    }
    
    /**
     * Returns s itself when it has no invalid characters; otherwise it rebuilds s in the shared
     * buffer and drops each code point that isXmlCharacter rejects.
     */
    public final String sanitize(final String s) {
        if (!containsInvalidChars(s)) {
            return s;
        }
        this.buffer.setLength(0);
        final CodePointIterator codePointIterator = new CodePointIterator(s);
        while (codePointIterator.hasNext()) {
            final int nextCodePoint = codePointIterator.nextCodePoint();
            if (isXmlCharacter(nextCodePoint)) {
                this.buffer.append(CharUtil.toChars(nextCodePoint));
            }
        }
        return this.buffer.toString();
    }
    
    /**
     * XML NameStartChar ranges: A–Z, '_', a–z, then Unicode blocks from 192 up to 983039; ':' (58)
     * is not accepted.
     */
    public static boolean isNameStartCharacter(final int n) {
        return (n >= 65 && n <= 90) || n == 95 || (n >= 97 && n <= 122) || (n >= 192 && n <= 214) || (n >= 216 && n <= 246) || (n >= 248 && n <= 767) || (n >= 880 && n <= 893) || (n >= 895 && n <= 8191) || (n >= 8204 && n <= 8205) || (n >= 8304 && n <= 8591) || (n >= 11264 && n <= 12271) || (n >= 12289 && n <= 55295) || (n >= 63744 && n <= 64975) || (n >= 65008 && n <= 65533) || (n >= 65536 && n <= 983039);
    }
    
    /**
     * Depth and indent are lowered before the deferred indent is written, so the end tag lines up
     * with its start tag. b chooses writeEndElement over writeFullEndElement.
     */
    public final void endElement(final boolean b) {
        this.depth = Math.max(this.depth - 1, 0);
        this.onElementClosed();
        if (this.isFormatting()) {
            this.indentLevel = Math.max(this.indentLevel - 1, 0);
        }
        this.writeDeferredIndent();
        if (b) {
            final XmlEmitter writer = this.writer;
            try {
                writer.backend.writeEndElement();
            }
            catch (MarkupException ex) {
                XmlEmitter.wrapException(ex);
                throw null;
            }
        }
        else {
            final XmlEmitter writer2 = this.writer;
            try {
                writer2.backend.writeFullEndElement();
            }
            catch (MarkupException ex) {
                XmlEmitter.wrapException(ex);
                throw null;
            }
        }
    }
    
    /**
     * XML 1.0 Char ranges: tab, LF, CR, 32–55295, 57344–65533 and 65536–1114111; other controls,
     * surrogates and 65534–65535 fail.
     */
    public static boolean isXmlCharacter(final int n) {
        return n == 9 || n == 10 || n == 13 || (n >= 32 && n <= 55295) || (n >= 57344 && n <= 65533) || (n >= 65536 && n <= 1114111);
    }
    
    public final void writeProcessingInstruction(final String s) {
        final XmlEmitter writer = this.writer;
        try {
            writer.backend.writeProcessingInstruction(s);
        }
        catch (MarkupException ex) {
            XmlEmitter.wrapException(ex);
            throw null;
        }
    }
    
    public final void writeYesNo(final boolean b) {
        this.writer.emitRaw(b ? "\"yes\"" : "\"no\"");
    }
    
    public final void writeAttributeRaw(final String localName, final String value) {
        final XmlEmitter writer = this.writer;
        try {
            writer.backend.writeAttributeRaw(localName, value);
        }
        catch (MarkupException ex) {
            XmlEmitter.wrapException(ex);
            throw null;
        }
    }
    
    /**
     * Strings that StringUtil.hasText rejects count as having no invalid characters.
     */
    public static boolean containsInvalidChars(final String s) {
        if (!StringUtil.hasText(s)) {
            return false;
        }
        final CodePointIterator codePointIterator = new CodePointIterator(s);
        while (codePointIterator.hasNext()) {
            if (!isXmlCharacter(codePointIterator.next())) {
                return true;
            }
        }
        return false;
    }
    
    public final void writeAttribute(final String localName, final String s) {
        final XmlEmitter writer = this.writer;
        final String sanitize = this.sanitize(s);
        String value;
        // A value that sanitizes to null is written as an empty attribute, never skipped.
        if (sanitize == null) {
            value = "";
        }
        else {
            value = sanitize;
        }
        try {
            writer.backend.writeAttribute(localName, value);
        }
        catch (MarkupException ex) {
            XmlEmitter.wrapException(ex);
            throw null;
        }
    }
    
    /**
     * A ByteAccumulator hands over its array directly, and any other sink is read fully with
     * CharUtil.readAll. Either way only length() bytes, cast to int, are encoded.
     */
    public final void writeBinary(final OutputSink outputSink) {
        ByteAccumulator extracted = null;
        if (ByteAccumulator.class.isInstance(outputSink)) {
            extracted = (ByteAccumulator)outputSink;
        }
        if (extracted != null) {
            this.writeWrappedBytes(extracted.toArray(), (int)outputSink.length());
        }
        else {
            this.writeWrappedBytes(CharUtil.readAll(outputSink), (int)outputSink.length());
        }
    }
    
    /**
     * The order is pending indent, opening hook, tag, start hook, then depth and indent
     * increments, so child tags indent one level deeper.
     */
    public final void startElement(final String s) {
        this.writeDeferredIndent();
        this.onElementOpening(s);
        final XmlEmitter writer = this.writer;
        try {
            writer.backend.writeStartElement(s);
        }
        catch (MarkupException ex) {
            XmlEmitter.wrapException(ex);
            throw null;
        }
        this.onElementStart(s);
        ++this.depth;
        if (this.isFormatting()) {
            ++this.indentLevel;
        }
    }
    
    public final void writeElement(final String s, final String s2) {
        // Writes nothing at all, not even an empty element, when s2 has no text.
        if (StringUtil.hasText(s2)) {
            this.startElement(s);
            this.writeText(s2);
            this.endElement(false);
        }
    }
    
    public final void writeNamespaceAttribute(final String s, final String s2, final String value) {
        final XmlEmitter writer = this.writer;
        // A null or empty name is rejected before the backend is touched.
        if (s == null || s.length() <= 0) {
            throw new IllegalArgumentException("The argument cannot be null or empty string.\r\nParameter name: name");
        }
        try {
            writer.backend.writeFullAttribute(s, value, s2, null);
        }
        catch (MarkupException ex) {
            XmlEmitter.wrapException(ex);
            throw null;
        }
    }
    
    /**
     * CRLF first becomes LF, then any lone CR becomes the literal _x000D_, then each LF becomes
     * CRLF; "a\rb\r\nc" comes out as "a_x000D_b\r\nc".
     */
    public final void writeNormalizedText(final String s) {
        this.writeText(s.replace("\r\n", "\n").replace("\r", "_x000D_").replace("\n", "\r\n"));
    }
    
    /**
     * A length of -1 writes nothing. Content goes to the emitter directly, bypassing sanitize.
     * With b, each line starts on a new line at the current indent, and the first line gets a
     * break only while formatting. Without b, the whole content is emitted as one piece.
     */
    public final void writeReader(final LineSource lineSource, final boolean b) {
        if (lineSource.length() == -1L) {
            return;
        }
        if (b) {
            final String repeat = MessageFormatter.repeat(this.writer.indentChar, this.writer.indentCount * this.indentLevel);
            boolean b2 = false;
            for (String s = lineSource.readLine(); s != null; s = lineSource.readLine()) {
                if (b2 || this.isFormatting()) {
                    this.writer.emit("\r\n");
                    this.writer.emit(repeat);
                }
                this.writer.emit(s);
                b2 = true;
            }
            // While formatting, the line break after the last line is deferred to the next tag.
            this.pendingIndent = this.isFormatting();
        }
        else {
            this.writer.emit(lineSource.readAll());
        }
    }
    
    public final void writeRawText(final String s) {
        this.writeMarkup(s, false);
    }
    
    /**
     * Any exception, checked or not, comes out wrapped in a RuntimeException.
     */
    public final void writeMarkup(final String s, final boolean b) {
        try {
            if (b) {
                this.writeReader(new StringLineSource(s), true);
            }
            else {
                this.writer.emit(s);
            }
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    public void onElementClosed() {
    }
    
    public final void writeAttributeUnlessDefault(final String s, final String s2, final String s3) {
        // Nothing is written when the value equals the default s3 according to
        // MessageFormatter.areEqual.
        if (MessageFormatter.areEqual(s2, s3)) {
            return;
        }
        this.writeAttribute(s, s2);
    }
    
    public final void closeElement() {
        this.endElement(false);
    }
    
    public final void closeEmptyElement() {
        this.endElement(true);
    }
    
    public final void writeElementValue(final String s, final String s2) {
        this.startElement(s);
        this.writeText(s2);
        this.endElement(false);
    }
    
    public final void writeIntElement(final String s, final int n) {
        final String value = Integer.toString(n);
        this.startElement(s);
        this.writeText(value);
        this.endElement(false);
    }
    
    public final void writeItemElement(final String s, final ItemList list) {
        // Lists with zero or one item produce no element.
        if (list.getCount() > 1) {
            final String value = AlignmentUtil.formatItem(list);
            this.startElement(s);
            this.writeText(value);
            this.endElement(false);
        }
    }
    
    public void writeDeclarationStart(final String declaration) {
        this.writer.emitRaw("\"yes\"");
        this.startElement(declaration);
    }
    
    public void onElementStart(final String s) {
    }
    
    /**
     * Hook run before the start tag reaches the backend; onElementStart runs after it.
     */
    public void onElementOpening(final String s) {
    }
    
    /**
     * Uses UTF-8 encoding.
     */
    public MarkupWriter(final OutputSink outputSink, final boolean b) {
        this(outputSink, CodePageEncoding.getUtf8(), b);
    }
    
    static {
        PREAMBLE_BYTES = new byte[] { 43, 47, 118, 56, 45 };
    }
}
