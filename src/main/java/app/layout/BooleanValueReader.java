package app.layout;

/** Reads an on/off element's value as a Boolean, for property setters that take an object (RunPropertyReader and RunPropertiesParser key 740); the reading is the reader's own readBoolean. */
public final class BooleanValueReader {
    private BooleanValueReader() {
    }

    public static Boolean read(XmlReader reader) {
        return Boolean.valueOf(reader.readBoolean());
    }

    public static Boolean readBoolean(XmlReader reader) {
        return read(reader);
    }
}
