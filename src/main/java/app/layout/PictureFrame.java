package app.layout;

/**
 * A frame of type 16 as LabelUtil.collectPathSet meets it: its payload is the frame's FrameSettings,
 * whose layout settings give the shading pushed on the style stack.
 */
public class PictureFrame extends FrameNode {
    public Object payload;
}
