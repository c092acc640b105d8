package app.layout;

/**
 * The XML writer of the ODF export. startElement/endElement and writeAttribute/writeText work on
 * elements; beginTag writes a start tag left open for attributes, which the caller closes with
 * writeMarkup (">" or "/>"), and endTag writes the end tag by name.
 */
public abstract class OdfXmlWriter {
    public abstract void startElement(String name);

    public abstract void writeText(String text);

    /** selfClose true lets an element with no content close itself; false writes an end tag. */
    public abstract void endElement(boolean selfClose);

    public abstract void writeAttribute(String name, String value);

    /** Raw markup; indented true puts it on its own indented lines. */
    public abstract void writeMarkup(String markup, boolean indented);

    public abstract void beginTag(String name);

    public abstract void endTag(String name);

    public final void writeIntAttribute(String name, int value) {
        writeAttribute(name, Integer.toString(value));
    }

    /** Null and empty values write nothing. */
    public final void writeIfNotEmpty(String name, String value) {
        if (value != null && value.length() != 0)
            writeAttribute(name, value);
    }

    /**
     * Opens the element with the name/value pairs whose value is neither null nor "" and leaves it
     * open (the caller ends it) and returns true; with no such value nothing is written.
     */
    public final boolean writeAttributes(String name, Object... namesAndValues) {
        boolean hasValue = false;
        int n = namesAndValues.length / 2;
        for (int i = 0; i < n; i++) {
            Object value = namesAndValues[2 * i + 1];
            if (value != null && !"".equals(value)) {
                hasValue = true;
                break;
            }
        }
        if (!hasValue)
            return false;
        startElement(name);
        for (int i = 0; i < n; i++) {
            Object value = namesAndValues[2 * i + 1];
            if (value != null)
                writeIfNotEmpty((String) namesAndValues[2 * i], value.toString());
        }
        return true;
    }
}
