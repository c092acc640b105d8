package app.layout;

import app.codec.OutputSink;
import app.codec.XmlNode;

import java.util.Map;

public final class XmlStreamReader extends XmlReader {
    public XmlNode part;
    public ValueContext context;

    public XmlStreamReader(XmlNode part, DocumentLogger logger, int mode, ValueContext context) {
        super(part.stream, logger, mode);
        this.part = part;
        this.relationships = part.relationships;
        this.context = context;
    }

    @Override
    public final int getIntValue() {
        // The current value is parsed through LocaleTables.standard, with 0 passed as the second
        // argument.
        return LocaleTables.standard.toInt(getValue(), 0);
    }

    public XmlStreamReader(XmlNode part, ValueContext context, String relationshipType, Map<String, String> map) {
        super(relationshipType, map);
        this.part = part;
        this.context = context;
    }

    public XmlStreamReader(OutputSink in, ValueContext context) {
        // Stream-only reader with mode 9 and no logger. part stays null, so code using it must
        // check.
        super(in, (DocumentLogger) null, 9);
        this.part = null;
        this.context = context;
    }
}
