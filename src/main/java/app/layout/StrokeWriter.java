// Stand-in: the writer of a shape's stroke in LabelUtil.writeShape (its properties, its source picture resolved to a relation id, its join, its head and tail); it reads no properties and writes nothing here (neutral results: no source key, no output), holding only the join and the resolved id it is given.
package app.layout;

public class StrokeWriter {
    public PropertySink writer;
    public WriteContext context;
    public byte[] sourceKey;
    public String resolved;
    public String join;

    public StrokeWriter(PropertySink writer, WriteContext context) {
        this.writer = writer;
        this.context = context;
    }

    public void applyProperty(int key, Object value) {
    }

    /** The stroke's source picture bytes, resolved to a relation id before writing; null when none. */
    public byte[] getSourceKey() {
        return sourceKey;
    }

    public void setResolved(String relId) {
        this.resolved = relId;
    }

    public String getJoin() {
        return join;
    }

    public void setJoin(String join) {
        this.join = join;
    }

    public void writeStrokeHead() {
    }

    public void writeStrokeTail() {
    }
}
