// Stand-in: the writer of a shape's shadow properties in LabelUtil.writeShape (the keys 1926 to 1928 and 1980 to 1983 are handed to it); it keeps and writes nothing here (neutral results).
package app.layout;

public class ShadowWriter {
    public PropertySink writer;

    public ShadowWriter(PropertySink writer) {
        this.writer = writer;
    }

    public void applyProperty(int key, Object value) {
    }

    public void writeShadowEnd() {
    }
}
