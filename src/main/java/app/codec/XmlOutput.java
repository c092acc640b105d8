package app.codec;

/** A writer of XML elements, attributes and text. */
public interface XmlOutput {
    void startElement(String name);

    void writeAttribute(String localName, String value);

    void writeText(String text);

    void endElement(boolean forceFullEnd);

    void flush();

    void close();
}
