package app.layout;

/**
 * What a part writer writes through: the XML writer of the part being written.
 */
public class WriteContext {
    public XmlWriter writer;

    public WriteContext(XmlWriter writer) {
        this.writer = writer;
    }
}
