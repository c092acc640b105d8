// Stand-in: the VML writer of a shape's OLE properties (the 64-127 key block); here it keeps the properties it is handed and writes nothing (neutral results: no output).
package app.layout;

import java.util.LinkedHashMap;

public final class OleDataWriter {
    public PropertySink writer;
    /** The properties handed in, by key; a later value for a key replaces the earlier one. */
    public LinkedHashMap<Integer, Object> properties = new LinkedHashMap<>();

    public OleDataWriter(PropertySink writer) {
        this.writer = writer;
    }

    public void storeProperty(int key, Object value) {
        this.properties.put(key, value);
    }

    public void write() {
    }
}
