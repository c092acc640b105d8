/*
 * Holds an XMP metadata packet as a namespace-aware DOM tree. The constructor parses the raw
 * bytes, three edit methods change attributes, text or child elements in place, and toBytes writes
 * the tree back out between xpacket processing instructions with whitespace padding. All edits act
 * on the shared document field, so they appear in any later toBytes call.
 */
package xmp;

import lib.document.core.WrappedException;

import lib.document.core.xml.XmpSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmpDocument {

    public Document document;

    public XmpDocument(byte[] xmpContent) throws IOException, SAXException {
        try {
            DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
            documentFactory.setNamespaceAware(true);
            try {
                // A parser that supports this feature fails on any DOCTYPE declaration; one that
                // does not support it leaves the setting off and parsing continues.
                documentFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // feature not supported by this parser
            }
            documentFactory.setExpandEntityReferences(false);

            DocumentBuilder documentBuilder = documentFactory.newDocumentBuilder();
            // Malformed XML surfaces as SAXException and read errors as IOException; only a parser
            // configuration failure is wrapped.
            document = documentBuilder.parse(new ByteArrayInputStream(xmpContent));
        } catch (ParserConfigurationException e) {
            throw new WrappedException(e);
        }
    }

    public byte[] toBytes() throws IOException {
        XmpSerializer s = new XmpSerializer();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(stream, "UTF8");
        s.writer = new PrintWriter(outputStreamWriter);
        // The packet header goes to the stream as raw UTF-8 bytes, ahead of anything the
        // serializer writes.
        stream.write("<?xpacket begin=\"\uFEFF\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>\n".getBytes("UTF-8"));
        stream.flush();
        // Matches the qualified name literally, so only the first element named exactly x:xmpmeta
        // is serialized.
        s.serialize(document.getElementsByTagName("x:xmpmeta").item(0));
        stream.flush();
        for (int i = 0; i < 20; i++) {
            // 20 lines of space padding before the closing packet marker
            stream.write("                                                                                                   \n".getBytes());
        }
        // XMP padding leaves room for the packet to grow in place, and end="w" marks the packet as
        // writable.
        stream.write("<?xpacket end=\"w\"?>".getBytes());
        stream.close();
        return stream.toByteArray();
    }

    /**
     * Finds elements by qualified tag name and gives the first one whose attributes include any
     * value equal to attributeValue a new child element, created without a namespace, that holds
     * nodeTextValue; returns false when no element matches. attributeValue must not be null,
     * because equals is called on it.
     */
    public boolean addElementWithAttribute(
            final String rootNodeName,
            final String attributeValue,
            final String nodeName,
            final String nodeTextValue) {
        final NodeList nodes = this.document.getElementsByTagName(rootNodeName);
        if (nodes.getLength() == 0){
            return false;
        }

        for (int i = 0; i < nodes.getLength(); i++){
            final Node node = nodes.item(i);
            final NamedNodeMap attributes = node.getAttributes();
            for (int j = 0; j < attributes.getLength(); j++) {
                final Node attr = attributes.item(j);
                if (attributeValue.equals(attr.getNodeValue())){
                    Node newNode = this.document.createElement(nodeName);
                    newNode.appendChild(this.document.createTextNode(nodeTextValue));
                    node.appendChild(newNode);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks only at rdf:Description elements, found by namespace, and changes the attribute
     * (namespaceUri, name) on the first one that has it, leaving any later Description elements
     * unchanged; returns false if none has it.
     */
    public boolean setAttributeValue(
            final String namespaceUri,
            final String name,
            final String attributeNewValue) {
        final NodeList nodes = this.document.getElementsByTagNameNS("http://www.w3.org/1999/02/22-rdf-syntax-ns#","Description");
        if (nodes.getLength() == 0){
            return false;
        }

        for (int i = 0; i < nodes.getLength(); i++){
            final Node node = nodes.item(i);
            final NamedNodeMap attributes = node.getAttributes();
            final Node namedItemNS = attributes.getNamedItemNS(namespaceUri, name);
            if (namedItemNS != null) {
                namedItemNS.setNodeValue(attributeNewValue);
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the two methods above, this edits every element matching (namespaceUri, name),
     * replacing all of its children with one text node; returns true when at least one element
     * matched. Example: <dc:format>a<b/></dc:format> becomes <dc:format>text</dc:format>.
     */
    public boolean setElementText(
            final String namespaceUri,
            final String name,
            final String text) {
        final NodeList nodes = this.document.getElementsByTagNameNS(namespaceUri, name);
        if (nodes.getLength() == 0) {
            return false;
        }

        for (int i = 0; i < nodes.getLength(); i++) {
            final Node node = nodes.item(i);
            if (node != null) {
                Node child;
                // Removes children one at a time from the front, because the child list shrinks as
                // each child is removed.
                while ((child = node.getFirstChild()) != null) {
                    node.removeChild(child);
                }
                Document document = this.document;
                node.appendChild(document.createTextNode(text));
            }
        }
        return true;
    }
}
