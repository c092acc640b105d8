package app.layout;

/** A frame of a float layout (FloatingBlockLayout casts frame owners and contents to it, reads its anchor frame and its width); CssStyleBuilder keeps a list of them. */
public abstract class FrameElement extends FrameNode {
    public Object anchorFrame;

    public abstract int getWidth();
}
