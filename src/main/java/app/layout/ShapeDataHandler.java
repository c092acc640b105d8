/*
 * A command of kind 31 that writes a math node's bytes, from LabelUtil.toBytes, into a shape's
 * property 780, replacing any earlier value.
 */
package app.layout;

public final class ShapeDataHandler extends CommandBase {
    public ShapeDataHandler(EditRange document) {
        super(document, 31);
    }
    
    @Override
    public final void write(MathTreeNode node, ContainerShape property) {
        byte[] bytes = LabelUtil.toBytes(node, true);
        property.propertyMap.set(780, bytes);
    }
}
