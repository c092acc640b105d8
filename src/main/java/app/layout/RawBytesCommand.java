/*
 * Command whose write stores the byte form of a math tree node under property 780 of the shape's
 * property map.
 */
package app.layout;

public final class RawBytesCommand extends CommandBase {
    public RawBytesCommand(EditRange document) {
        super(document, 10);
    }

    @Override
    public final void write(MathTreeNode node, ContainerShape context) {
        byte[] bytes = LabelUtil.toBytes(node, false);
        context.propertyMap.set(780, bytes);
    }
}
