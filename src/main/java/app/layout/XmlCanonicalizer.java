package app.layout;

import app.codec.ByteAccumulator;
import app.codec.CharUtil;
import app.codec.OutputSink;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.apache.xml.security.Init;
import org.apache.xml.security.c14n.Canonicalizer;
import org.apache.xml.security.exceptions.XMLSecurityException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Canonical XML 1.0 without comments, as an XML signature is computed over, by Apache Santuario's
 * Canonicalizer (UTF-8, no declaration, empty elements as start and end tag, namespace declarations and
 * attributes sorted, declarations already in force not repeated, the fixed escapes).
 * The XML is an element cut out of a larger document (XmlPullReader.readOuterXml writes only the
 * declarations made on the elements it copies), so namespaceUri is the default namespace it inherits
 * there: the root element declares it unless it declares a default namespace of its own.
 */
public final class XmlCanonicalizer {
    private static final String XMLNS_URI = "http://www.w3.org/2000/xmlns/";

    public String namespaceUri;

    public ByteAccumulator canonicalize(OutputSink input) {
        Document document = parse(input);
        Element root = document.getDocumentElement();
        if (this.namespaceUri != null && !this.namespaceUri.isEmpty() && !root.hasAttributeNS(XMLNS_URI, "xmlns")) {
            root.setAttributeNS(XMLNS_URI, "xmlns", this.namespaceUri);
        }
        try {
            Init.init();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Canonicalizer.getInstance(Canonicalizer.ALGO_ID_C14N_OMIT_COMMENTS).canonicalizeSubtree(document, out);
            return new ByteAccumulator(out.toByteArray(), true);
        } catch (XMLSecurityException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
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
}
