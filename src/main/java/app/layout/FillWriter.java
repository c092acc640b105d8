// Stand-in: the VML fill writer of a shape (its fill properties written as the fill element); here it keeps the properties it is handed and the resolved relationship id, and writes nothing (neutral results: no source key, no output).
package app.layout;

import java.util.LinkedHashMap;

public final class FillWriter {
    public Shape shape;
    public PropertySink writer;
    public WriteContext context;
    /** The fill properties handed in, by key; a later value for a key replaces the earlier one. */
    public LinkedHashMap<Integer, Object> properties = new LinkedHashMap<>();
    public String resolvedId;

    public FillWriter(Shape shape, PropertySink writer, WriteContext context) {
        this.shape = shape;
        this.writer = writer;
        this.context = context;
    }

    public void applyProperty(int key, Object value) {
        this.properties.put(key, value);
    }

    /** The image bytes the fill refers to; which property holds them is not shown by any caller. */
    public byte[] getSourceKey() {
        return null;
    }

    public void setResolved(String relId) {
        this.resolvedId = relId;
    }

    public void writeFillHead() {
    }

    public void writeFillTail() {
    }
}
