package app.codec;

import java.util.ArrayList;

/**
 * The XML text writer under a MarkupWriter: it escapes and encodes what the backend is told to write
 * into the sink, and in format mode 1 puts each element that holds no text on its own line, indented
 * by indentCount indentChars a level. Output is kept until the backend finishes or close is called.
 */
public final class XmlEmitter {
    public final Backend backend = new Backend();
    public int formatMode;
    public int indentCount = 2;
    public char indentChar = ' ';
    public final OutputSink output;
    public final CodePageEncoding encoding;
    private final StringBuilder pending = new StringBuilder();
    private String indent = "  ";

    public XmlEmitter(OutputSink output, CodePageEncoding encoding) {
        this.output = output;
        this.encoding = encoding;
    }

    /** 0 writes everything on one line, 1 indents the element structure. */
    public void setFormatMode(int formatMode) {
        this.formatMode = formatMode;
    }

    /** Takes up a changed indentCount or indentChar. */
    public void refreshSettings() {
        this.indent = MessageFormatter.repeat(indentChar, indentCount);
    }

    /** Writes the text as it is (no escaping), closing an open start tag first. */
    public void emit(String text) {
        backend.closeStartTag();
        pending.append(text);
    }

    /**
     * Writes the XML declaration with the document's encoding; standalone is the quoted value
     * ("\"yes\"" or "\"no\"") or null for none.
     */
    public void emitRaw(String standalone) {
        pending.append("<?xml version=\"1.0\" encoding=\"").append(encoding.info.WebName).append('"');
        if (standalone != null) pending.append(" standalone=").append(standalone);
        pending.append("?>");
    }

    /** Encodes what is kept and writes it to the sink; the sink stays open for its owner. */
    public void close() {
        if (pending.length() != 0) {
            byte[] bytes = encoding.encode(pending.toString());
            output.write(bytes, 0, bytes.length);
            pending.setLength(0);
        }
        output.flush();
    }

    /** A failed write turned into an unchecked exception, which it throws. */
    public static RuntimeException wrapException(MarkupException e) {
        throw new IllegalStateException(e.getMessage(), e);
    }

    static String escape(String text, boolean attribute) {
        StringBuilder sb = null;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String rep = c == '&' ? "&amp;" : c == '<' ? "&lt;" : c == '>' ? "&gt;"
                    : attribute && c == '"' ? "&quot;" : attribute && c == '\n' ? "&#xA;"
                    : attribute && c == '\r' ? "&#xD;" : attribute && c == '\t' ? "&#x9;" : null;
            if (rep != null && sb == null) sb = new StringBuilder(text.substring(0, i));
            if (sb != null) {
                if (rep != null) sb.append(rep);
                else sb.append(c);
            }
        }
        return sb == null ? text : sb.toString();
    }

    /** The element-level writes; each fails with MarkupException where the XML would be malformed. */
    public final class Backend {
        private final ArrayList<String> open = new ArrayList<>();
        /** Per open element: 0 empty so far, 1 has child elements, 2 has text (no more indenting inside). */
        private final ArrayList<Integer> content = new ArrayList<>();
        private boolean startTagOpen;

        void closeStartTag() {
            if (startTagOpen) {
                pending.append('>');
                startTagOpen = false;
            }
        }

        private boolean indenting() {
            return formatMode == 1 && (content.isEmpty() || content.get(content.size() - 1) != 2);
        }

        private void newLine(int level) {
            if (pending.length() != 0 || level > 0) {
                pending.append("\r\n");
                for (int i = 0; i < level; i++) pending.append(indent);
            }
        }

        public void writeStartElement(String name) throws MarkupException {
            if (name == null || name.isEmpty()) throw new MarkupException("The element name cannot be empty.");
            closeStartTag();
            if (indenting()) newLine(open.size());
            if (!content.isEmpty() && content.get(content.size() - 1) == 0) content.set(content.size() - 1, 1);
            pending.append('<').append(name);
            open.add(name);
            content.add(0);
            startTagOpen = true;
        }

        private void end(boolean full) throws MarkupException {
            if (open.isEmpty()) throw new MarkupException("There was no XML start tag open.");
            String name = open.remove(open.size() - 1);
            int had = content.remove(content.size() - 1);
            if (startTagOpen && !full) {
                pending.append(" />");
                startTagOpen = false;
                return;
            }
            closeStartTag();
            if (had == 1 && indenting()) newLine(open.size());
            pending.append("</").append(name).append('>');
        }

        /** Ends the element, as an empty-element tag when nothing was written inside it. */
        public void writeEndElement() throws MarkupException {
            end(false);
        }

        /** Ends the element with an end tag even when it is empty. */
        public void writeFullEndElement() throws MarkupException {
            end(true);
        }

        private void attribute(String name, String value) throws MarkupException {
            if (!startTagOpen) throw new MarkupException("Token StartAttribute in state Content would result in an invalid XML document.");
            pending.append(' ').append(name).append("=\"").append(value).append('"');
        }

        public void writeAttribute(String name, String value) throws MarkupException {
            attribute(name, escape(value, true));
        }

        /** The value is written as given, already escaped by the caller. */
        public void writeAttributeRaw(String name, String value) throws MarkupException {
            attribute(name, value);
        }

        /** An attribute with a namespace prefix when one is given ("prefix:localName"). */
        public void writeFullAttribute(String localName, String value, String namespace, String prefix) throws MarkupException {
            attribute(prefix == null || prefix.isEmpty() ? localName : prefix + ":" + localName, escape(value, true));
        }

        public void writeProcessingInstruction(String text) throws MarkupException {
            if (text.contains("?>")) throw new MarkupException("Cannot have '?>' inside an XML processing instruction.");
            closeStartTag();
            if (indenting()) newLine(open.size());
            pending.append("<?").append(text).append("?>");
        }

        public void writeText(String text) throws MarkupException {
            closeStartTag();
            if (!content.isEmpty()) content.set(content.size() - 1, 2);
            pending.append(escape(text, false));
        }

        /** Closes an open start tag and hands everything written to the sink. */
        public void finish() throws MarkupException {
            closeStartTag();
            close();
        }
    }
}
