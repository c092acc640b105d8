package app.layout;

/** A frame whose children are laid out in series; with orientation 1 a span's content rectangle takes its line box's content top and height (Span2.getContentRect). */
public class SeriesLayout extends ParentFrameNode {
    public int orientation;
}
