package app.layout;

/**
 * The bar math element (m:bar): a line drawn along the top or the bottom edge of its content, as
 * LayoutNode3.layout strokes it for an element of kind 3. Its attribute is the one
 * LabelUtil.writeMathProperties writes for it: the position 15030 (\mpos), coded as in LocaleTables
 * (0 top, 1 bot).
 */
public final class BarDescriptor extends DrawingWriterBase {
    @Override
    public final int getKind() {
        return 3;
    }
}
