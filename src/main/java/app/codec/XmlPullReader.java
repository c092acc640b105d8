package app.codec;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A forward XML reader with a cursor on elements and, inside an element, on its attributes. The child loops
 * (nextChild and its other names) are called with the cursor on a parent element: each call moves to the parent's
 * next child element (skipping what the caller left unread of the one before) and answers false at the parent's
 * end tag. Names without a prefix are local names; the int arguments (a namespace choice) are not used.
 */
public class XmlPullReader {
    private final XmlPullParser parser = newParser();
    private final boolean skipBlankText;
    private int event = XmlPullParser.START_DOCUMENT;
    private int attribute = -1;
    private long reads;
    private final java.util.HashMap<Integer, Long> lastChild = new java.util.HashMap<>();
    /** The local names of the open elements, by depth - 1 (nextChild finds a named parent the cursor is deeper inside by them). */
    private final java.util.ArrayList<String> names = new java.util.ArrayList<>();

    private static XmlPullParser newParser() {
        try {
            return org.xmlpull.v1.XmlPullParserFactory.newInstance().newPullParser();
        } catch (XmlPullParserException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads the sink from its current position; with skipBlankText, white-space-only text is passed over. */
    public XmlPullReader(OutputSink sink, boolean skipBlankText) {
        this.skipBlankText = skipBlankText;
        byte[] data = CharUtil.readAll(sink);
        try {
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(new ByteArrayInputStream(data, (int) sink.position(), data.length - (int) sink.position()), null);
        } catch (XmlPullParserException e) {
            throw new IllegalStateException(e);
        }
        advance();
    }

    public XmlPullReader(String xml, Object unused) {
        this.skipBlankText = true;
        try {
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(new StringReader(xml));
        } catch (XmlPullParserException e) {
            throw new IllegalStateException(e);
        }
        advance();
    }

    /** Moves to the next node (element start or end, or text). */
    public void advance() {
        try {
            do {
                event = parser.nextToken();
            } while (event == XmlPullParser.COMMENT || event == XmlPullParser.PROCESSING_INSTRUCTION || event == XmlPullParser.DOCDECL
                    || event == XmlPullParser.IGNORABLE_WHITESPACE
                    || (skipBlankText && event == XmlPullParser.TEXT && parser.isWhitespace()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        attribute = -1;
        reads++;
        if (event == XmlPullParser.START_TAG) {
            while (names.size() >= parser.getDepth()) names.remove(names.size() - 1);
            names.add(parser.getName());
        }
    }

    public void next() { advance(); }

    /** Passes over anything before the next element start or end or text (the cursor stays on one). */
    public void moveToContent() {
        while (hasMore() && event != XmlPullParser.START_TAG && event != XmlPullParser.END_TAG && event != XmlPullParser.TEXT) {
            advance();
        }
    }

    public boolean hasMore() { return event != XmlPullParser.END_DOCUMENT; }
    public boolean hasNext() { return nextAttribute(); }

    private boolean isStart() { return event == XmlPullParser.START_TAG; }

    /** On a text node: text, a CDATA section or an entity's text (what readText gathers). */
    private boolean isText() { return event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT || event == XmlPullParser.ENTITY_REF; }

    // names of the element, or of the attribute the cursor is on; a text node's name is ""
    public String getLocalName() { return attribute >= 0 ? parser.getAttributeName(attribute) : isText() ? "" : parser.getName(); }

    public String getPrefix() {
        String p = attribute >= 0 ? parser.getAttributePrefix(attribute) : parser.getPrefix();
        return p == null ? "" : p;
    }

    /** The local name, as getLocalName; getQualifiedName has the prefix too. */
    public String getName() { return getLocalName(); }
    public String getQualifiedName() { return getPrefix().isEmpty() ? getLocalName() : getPrefix() + ":" + getLocalName(); }
    public String getNamespaceUri() { return attribute >= 0 ? parser.getAttributeNamespace(attribute) : parser.getNamespace(); }
    /** The uri the prefix (null for the default namespace) maps to where the cursor is (the declarations in scope), or null. */
    public String getNamespaceUri(String prefix) { return parser.getNamespace(prefix); }
    public String elementName() { return parser.getName(); }

    // attributes
    public int getCount() { return isStart() ? parser.getAttributeCount() : 0; }

    /** Moves to the element's next attribute; false (and back on the element) after the last. */
    public boolean nextAttribute() {
        if (attribute + 1 < getCount()) {
            attribute++;
            return true;
        }
        attribute = -1;
        return false;
    }

    public boolean moveToNextAttribute() { return nextAttribute(); }
    public boolean hasAttribute() { return nextAttribute(); }
    public void resetAttributes() { attribute = -1; }
    /** Whether the cursor is on an attribute (in an attribute loop), not on the element. */
    public boolean isOnAttribute() { return attribute >= 0; }

    /** The current attribute's value (the element's text when not on an attribute). */
    public String getValue() { return attribute >= 0 ? parser.getAttributeValue(attribute) : readText(); }
    /** The value as a number; 0 when it is none (StyleImporter reads the number of every paragraph-properties attribute, "center" too). */
    public int getIntValue() { return AlignmentUtil.parseIntOrZero(getValue()); }
    public boolean getBooleanValue() { return parseBoolean(getValue()); }

    /** "true" or "1" (any case) is true. */
    public static boolean parseBoolean(String s) { return s != null && (s.trim().equalsIgnoreCase("true") || s.trim().equals("1")); }

    /** The element's attribute by local or prefixed name, or the fallback when absent. */
    public String getAttribute(String name, String fallback) {
        for (int i = 0; i < getCount(); i++) {
            String p = parser.getAttributePrefix(i), local = parser.getAttributeName(i);
            if (name.equals(local) || (p != null && name.equals(p + ":" + local))) return parser.getAttributeValue(i);
        }
        return fallback;
    }

    public String getAttributeOr(String name, String fallback) { return getAttribute(name, fallback); }
    public String getStringAttr(String name, String fallback) { return getAttribute(name, fallback); }
    public String attribute(String name, String fallback) { return getAttribute(name, fallback); }

    public double getDoubleAttr(String name, double fallback) {
        String v = getAttribute(name, null);
        return v == null ? fallback : Double.parseDouble(v.trim());
    }

    public double getDouble(String name, double fallback) { return getDoubleAttr(name, fallback); }
    public boolean getBool(String name, boolean fallback) { return getBoolAttr(name, fallback); }

    public boolean getBoolAttr(String name, boolean fallback) {
        String v = getAttribute(name, null);
        return v == null ? fallback : parseBoolean(v);
    }

    // element tests
    public boolean isEmptyElement() {
        try {
            return isStart() && parser.isEmptyElementTag();
        } catch (XmlPullParserException e) {
            return false;
        }
    }

    /** On the end tag of the named element. */
    public boolean isEndOf(String name) { return event == XmlPullParser.END_TAG && matches(name); }
    public boolean isEndElement(String name) { return isEndOf(name); }

    /** On the named element's end tag or past the document's end. */
    public boolean isAtEnd(String name) { return !hasMore() || isEndOf(name); }

    private boolean matches(String name) {
        String p = parser.getPrefix();
        return name.equals(parser.getName()) || (p != null && name.equals(p + ":" + parser.getName()));
    }

    // moving
    /**
     * Moves to the next child element of the named parent; false at the parent's end tag. With 3 it stops at the
     * parent's text nodes too (name "", as hasChild): ContentParser.readText reads a w:t's text so (its case "", text
     * content) and readNoteReference looks for a custom mark's text ("" after nextChild("t", 3)). With 7 too:
     * OdfTextImporter's loops over a paragraph's or a script's content read its text nodes so (its case 0, the ""
     * of textElementNames; the script's getValue).
     */
    public boolean nextChild(String parent, int ns) { return nextChild(parent, ns == 3 || ns == 7); }

    /** The child loop; withText, it stops at the parent's text nodes too (a text node is at its parent's depth). */
    private boolean nextChild(String parent, boolean withText) {
        int depth = parser.getDepth();
        if (isStart() && matches(parent) && !lastChild.containsKey(depth)) {
            if (isEmptyElement()) {
                advance();
                return false;
            }
            lastChild.put(depth, -1L);
            advance();
        } else if (withText && isText()) {
            advance();
        } else {
            depth--;
            // The cursor deeper inside the named parent than its children (ContentParser's Fallback skips the rest of
            // its Fallback so after a failed read): the loop goes on at the nearest open element of that name.
            int named = depth;
            while (named > 0 && !parent.equals(names.get(named - 1))) named--;
            if (named > 0) depth = named;
            // The loop on the parent at this depth goes on, so any loop on a deeper parent has ended, even one its
            // reader left before its end tag (GraphicFrameParser.parseGraphic returns from inside its graphic).
            final int parentDepth = depth;
            lastChild.keySet().removeIf(d -> d > parentDepth);
            Long last = lastChild.get(depth);
            if (last != null && last == reads && isStart()) skip();
            if (event == XmlPullParser.END_TAG && parser.getDepth() == depth + 1) advance();
        }
        while (hasMore()) {
            if (event == XmlPullParser.END_TAG && parser.getDepth() == depth) {
                lastChild.remove(depth);
                return false;
            }
            if (isStart() && parser.getDepth() == depth + 1 || withText && isText() && parser.getDepth() == depth) {
                lastChild.put(depth, reads);
                return true;
            }
            advance();
        }
        lastChild.remove(depth);
        return false;
    }

    /**
     * The child loop that stops at the parent's text nodes as well (name "", getValue their text):
     * SvgDocumentBuilder.parseChildren, its caller, makes a text node of each ("An empty name makes a text node").
     */
    public boolean hasChild(String parent, int ns) { return nextChild(parent, true); }
    public boolean hasChildNamed(String parent, int ns) { return nextChild(parent, ns); }
    public boolean moveToChild(String parent, int ns) { return nextChild(parent, ns); }
    public boolean readToChild(String parent, int ns) { return nextChild(parent, ns); }
    public boolean nextElement(String parent, int ns) { return nextChild(parent, ns); }
    public boolean nextChildOf(String parent) { return nextChild(parent, 0); }

    /** Moves on to the next start tag inside the named element; false at its end tag or the document's end. */
    public boolean readNextElement(String name, int unused) {
        while (hasMore()) {
            advance();
            if (isStart()) return true;
            if (isEndOf(name)) return false;
        }
        return false;
    }

    public boolean readNextDescendant(String name) { return readNextElement(name, 0); }

    /** After any white space, on a start tag of the named element (a run of same-named siblings goes on). */
    public boolean hasName(String name) {
        skipWhitespace();
        return isStart() && matches(name);
    }

    public boolean hasNextNamed(String name) { return hasName(name); }
    public void skipTo(String name, int ns) { readNextElement(name, ns); }

    /** Moves past white-space text. */
    public void skipWhitespace() {
        try {
            while (event == XmlPullParser.TEXT && parser.isWhitespace()) advance();
        } catch (XmlPullParserException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Passes over the current element with all it holds, onto its end tag. */
    public void skip() {
        if (!isStart() || isEmptyElement()) {
            if (isEmptyElement()) advance();
            return;
        }
        int depth = parser.getDepth();
        do {
            advance();
        } while (hasMore() && !(event == XmlPullParser.END_TAG && parser.getDepth() == depth));
    }

    /** The current attribute's value; else the text inside the current element (all levels), leaving the cursor on its end tag. */
    public String readText() {
        if (attribute >= 0) return parser.getAttributeValue(attribute);
        StringBuilder sb = new StringBuilder();
        if (!isStart()) return isText() ? parser.getText() : "";
        if (isEmptyElement()) {
            advance();
            return "";
        }
        int depth = parser.getDepth();
        advance();
        while (hasMore() && !(event == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
            if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT || event == XmlPullParser.ENTITY_REF) sb.append(parser.getText());
            advance();
        }
        return sb.toString();
    }

    public String getText() { return readText(); }

    /** Moves to the next node and gives it as Xml text: an element whole (the cursor left on its end tag), text escaped; an end tag gives "". */
    public String readNext() {
        advance();
        if (isStart()) return readOuterXml();
        if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT || event == XmlPullParser.ENTITY_REF) return escape(parser.getText());
        return "";
    }

    /** The current element written out as Xml text, leaving the cursor on its end tag. */
    public String readOuterXml() {
        StringBuilder sb = new StringBuilder();
        if (!isStart()) return "";
        int depth = parser.getDepth();
        do {
            if (isStart()) {
                sb.append('<').append(tagName());
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    String p = parser.getAttributePrefix(i);
                    sb.append(' ').append(p == null ? "" : p + ":").append(parser.getAttributeName(i)).append("=\"").append(escape(parser.getAttributeValue(i))).append('"');
                }
                try {
                    for (int i = parser.getNamespaceCount(parser.getDepth() - 1); i < parser.getNamespaceCount(parser.getDepth()); i++) {
                        String p = parser.getNamespacePrefix(i);
                        sb.append(p == null ? " xmlns" : " xmlns:" + p).append("=\"").append(escape(parser.getNamespaceUri(i))).append('"');
                    }
                } catch (XmlPullParserException e) {
                    throw new IllegalStateException(e);
                }
                if (isEmptyElement()) {
                    sb.append("/>");
                    advance();
                    if (parser.getDepth() == depth && event == XmlPullParser.END_TAG) break;
                    // The empty element's own end tag is already written as "/>".
                    advance();
                    continue;
                }
                sb.append('>');
            } else if (event == XmlPullParser.END_TAG) {
                sb.append("</").append(tagName()).append('>');
                if (parser.getDepth() == depth) break;
            } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT || event == XmlPullParser.ENTITY_REF) {
                sb.append(escape(parser.getText()));
            }
            advance();
        } while (hasMore());
        return sb.toString();
    }

    /**
     * The markup inside the current element written out as Xml text, leaving the cursor on its end tag; the namespaces
     * in scope there go into the map (prefix, null for the default namespace, to uri), so the text can be read again apart.
     */
    public String readInnerXml(java.util.Map<String, String> namespaces) {
        if (!isStart()) return "";
        try {
            for (int i = 0; i < parser.getNamespaceCount(parser.getDepth()); i++) namespaces.put(parser.getNamespacePrefix(i), parser.getNamespaceUri(i));
        } catch (XmlPullParserException e) {
            throw new IllegalStateException(e);
        }
        if (isEmptyElement()) {
            advance();
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int depth = parser.getDepth();
        advance();
        while (hasMore() && !(event == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
            if (isStart()) sb.append(readOuterXml());
            else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT || event == XmlPullParser.ENTITY_REF) sb.append(escape(parser.getText()));
            advance();
        }
        return sb.toString();
    }

    private String tagName() { return parser.getPrefix() == null ? parser.getName() : parser.getPrefix() + ":" + parser.getName(); }

    private static String escape(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
}
