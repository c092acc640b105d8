package app.layout;

// Result type of PageNode.getDocument(), written from its caller RunLayoutNode: the document a list label run belongs to, read for its
// direction properties (properties.rightToLeft, properties.vertical) and handed whole to StyleFactory.createStyle.
public final class SpanDocument implements PartDocument {
    public final Properties properties = new Properties();

    // Stand-in: where the document lies (LabelUtil.collectPathSet starts its render context there) is not kept; the origin, 0.
    @Override
    public long getLocation() {
        return 0L;
    }

    /** The document's direction properties (RunLayoutNode builds the label runs' plan and styles by them). */
    public static final class Properties {
        public boolean rightToLeft;
        public boolean vertical;
    }
}
