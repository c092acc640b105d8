/*
 * Walks the tree depth first. Each element writes its start tag with attributes in NamedNodeMap
 * order, then its children, then its end tag. Text and attribute values pass through escape.
 * CDATA, comment and processing-instruction content is written unchanged, and any other node type
 * writes only its children.
 */
package lib.document.core.xml;

import java.io.PrintWriter;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Writes a DOM node and everything under it as XML text to writer, with the element and attribute
 * names (prefixes and xmlns declarations included) as the DOM holds them. Flushes the writer at the
 * end, so the text is in the underlying stream when serialize returns.
 */
public class XmpSerializer {

    /**
     * Must be set before serialize is called; nothing in this class creates it.
     */
    public PrintWriter writer;

    public void serialize(Node node) {
        write(node);
        writer.flush();
    }

    private void write(Node node) {
        switch (node.getNodeType()) {
            case Node.ELEMENT_NODE: {
                writer.print('<');
                writer.print(node.getNodeName());
                NamedNodeMap attributes = node.getAttributes();
                for (int i = 0; i < attributes.getLength(); i++) {
                    Attr attribute = (Attr) attributes.item(i);
                    writer.print(' ');
                    writer.print(attribute.getNodeName());
                    writer.print("=\"");
                    writer.print(escape(attribute.getNodeValue(), true));
                    writer.print('"');
                }
                // An element with no children becomes <a x="1"/>, but one whose only child is an
                // empty text node still has a child and becomes <a x="1"></a>.
                if (!node.hasChildNodes()) {
                    writer.print("/>");
                    break;
                }
                writer.print('>');
                for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                    write(child);
                }
                writer.print("</");
                writer.print(node.getNodeName());
                writer.print('>');
                break;
            }
            case Node.TEXT_NODE:
                writer.print(escape(node.getNodeValue(), false));
                break;
            case Node.CDATA_SECTION_NODE:
                writer.print("<![CDATA[" + node.getNodeValue() + "]]>");
                break;
            case Node.COMMENT_NODE:
                writer.print("<!--" + node.getNodeValue() + "-->");
                break;
            case Node.PROCESSING_INSTRUCTION_NODE:
                writer.print("<?" + node.getNodeName() + " " + node.getNodeValue() + "?>");
                break;
            // Document and fragment nodes add no markup of their own, so serializing a Document
            // writes its contents with no XML declaration.
            default:
                for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                    write(child);
                }
        }
    }

    /**
     * In an attribute, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;; in text the quotes stay as
     * they are. Apostrophes are never escaped, which holds because attribute values are always
     * written inside double quotes.
     */
    private static String escape(String text, boolean attribute) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '&': out.append("&amp;"); break;
                case '"': out.append(attribute ? "&quot;" : "\""); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
