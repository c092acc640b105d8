package app.layout;

import app.codec.ByteAccumulator;
import app.codec.CharUtil;
import app.codec.OutputSink;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Canonical XML 1.0 without comments, as an XML signature is computed over: UTF-8, no declaration,
 * empty elements as start and end tag, namespace declarations (default first, then by prefix) before
 * the attributes (by namespace URI, then local name), declarations already in force not repeated, and
 * the fixed escapes in text and attribute values.
 * The XML is an element cut out of a larger document (XmlPullReader.readOuterXml writes only the
 * declarations made on the elements it copies), so namespaceUri is the default namespace it inherits
 * there: the root element declares it unless it declares a default namespace of its own.
 */
public final class XmlCanonicalizer {
    private static final String XMLNS_URI = "http://www.w3.org/2000/xmlns/";

    public String namespaceUri;

    public ByteAccumulator canonicalize(OutputSink input) {
        Document document = parse(input);
        StringBuilder out = new StringBuilder();
        Map<String, String> inherited = new HashMap<>();
        if (this.namespaceUri != null && !this.namespaceUri.isEmpty()) {
            inherited.put("", this.namespaceUri);
        }
        boolean afterRoot = false;
        for (Node child = document.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                writeElement((Element) child, inherited, new HashMap<>(), out);
                afterRoot = true;
            } else if (child.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE) {
                // Outside the root element a processing instruction is set off by a line break.
                if (afterRoot) {
                    out.append('\n');
                }
                writeProcessingInstruction(child, out);
                if (!afterRoot) {
                    out.append('\n');
                }
            }
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        return new ByteAccumulator(bytes, true);
    }

    /**
     * The XML as a namespace-aware DOM, white space kept. A signature has no DOCTYPE: the parser is set
     * to reject one, as XmpDocument sets it, so no outside entity is read into the signed bytes.
     */
    private static Document parse(OutputSink input) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            try {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // feature not supported by this parser
            }
            factory.setExpandEntityReferences(false);
            return factory.newDocumentBuilder().parse(new ByteArrayInputStream(CharUtil.readAll(input)));
        } catch (ParserConfigurationException | SAXException | IOException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /** inScope: the declarations in force for the element's parent; rendered: those already written out. */
    private static void writeElement(Element element, Map<String, String> inScope, Map<String, String> rendered, StringBuilder out) {
        Map<String, String> scope = new HashMap<>(inScope);
        List<Attr> attributes = new ArrayList<>();
        NamedNodeMap map = element.getAttributes();
        for (int i = 0; i < map.getLength(); i++) {
            Attr attr = (Attr) map.item(i);
            if (XMLNS_URI.equals(attr.getNamespaceURI())) {
                String prefix = "xmlns".equals(attr.getNodeName()) ? "" : attr.getLocalName();
                scope.put(prefix, attr.getValue());
            } else {
                attributes.add(attr);
            }
        }
        out.append('<').append(element.getNodeName());
        Map<String, String> nowRendered = new HashMap<>(rendered);
        // The default namespace sorts first (its prefix is empty), the others by prefix.
        for (Map.Entry<String, String> ns : new TreeMap<>(scope).entrySet()) {
            String prefix = ns.getKey();
            String uri = ns.getValue();
            String before = rendered.get(prefix);
            if (prefix.isEmpty() && uri.isEmpty() && (before == null || before.isEmpty())) {
                // xmlns="" is written only to undo a default namespace written above.
                continue;
            }
            if (uri.equals(before)) {
                continue;
            }
            out.append(prefix.isEmpty() ? " xmlns" : " xmlns:" + prefix).append("=\"");
            escapeAttribute(uri, out);
            out.append('"');
            nowRendered.put(prefix, uri);
        }
        attributes.sort((a, b) -> {
            String na = a.getNamespaceURI() == null ? "" : a.getNamespaceURI();
            String nb = b.getNamespaceURI() == null ? "" : b.getNamespaceURI();
            int c = na.compareTo(nb);
            return c != 0 ? c : localName(a).compareTo(localName(b));
        });
        for (Attr attr : attributes) {
            out.append(' ').append(attr.getNodeName()).append("=\"");
            escapeAttribute(attr.getValue(), out);
            out.append('"');
        }
        out.append('>');
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            switch (child.getNodeType()) {
                case Node.ELEMENT_NODE:
                    writeElement((Element) child, scope, nowRendered, out);
                    break;
                case Node.TEXT_NODE:
                case Node.CDATA_SECTION_NODE:
                    escapeText(child.getNodeValue(), out);
                    break;
                case Node.PROCESSING_INSTRUCTION_NODE:
                    writeProcessingInstruction(child, out);
                    break;
                default:
                    // Comments are left out.
                    break;
            }
        }
        out.append("</").append(element.getNodeName()).append('>');
    }

    private static String localName(Attr attr) {
        return attr.getLocalName() != null ? attr.getLocalName() : attr.getNodeName();
    }

    private static void writeProcessingInstruction(Node node, StringBuilder out) {
        out.append("<?").append(node.getNodeName());
        String data = node.getNodeValue();
        if (data != null && !data.isEmpty()) {
            out.append(' ').append(data);
        }
        out.append("?>");
    }

    private static void escapeText(String text, StringBuilder out) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '\r': out.append("&#xD;"); break;
                default: out.append(c); break;
            }
        }
    }

    private static void escapeAttribute(String value, StringBuilder out) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '"': out.append("&quot;"); break;
                case '\t': out.append("&#x9;"); break;
                case '\n': out.append("&#xA;"); break;
                case '\r': out.append("&#xD;"); break;
                default: out.append(c); break;
            }
        }
    }
}
