package app.codec;

import java.io.IOException;
import java.io.StringReader;
import javax.xml.parsers.DocumentBuilder;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/** Parses XML held in a string into a DOM document, with the builder the caller configured. */
public class XmlStringParser {
    public Document parse(String xml, DocumentBuilder builder) throws SAXException, IOException {
        return builder.parse(new InputSource(new StringReader(xml)));
    }
}
