package app.layout;

public final class ShapeDataHandler extends PropertyWriter {
    public ShapeDataHandler(Document2 document) {
        super(document, 31);
    }
    
    @Override
    public final void apply(TextNode2 node, ContainerShape property) {
        // The serialized node is stored as property 780.
        byte[] bytes = LabelUtil.toBytes(node, true);
        property.properties.set(780, bytes);
    }
}
