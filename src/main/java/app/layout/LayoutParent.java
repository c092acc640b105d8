package app.layout;

/**
 * A frame that lays out parts inside it (a table cell's owner): its layout context and the width
 * its content gets (LabelUtil.layoutBlock takes a cell's offset and widths from it).
 */
public abstract class LayoutParent extends FrameNode {
    public Object context;

    public abstract int getContentWidth();
}
