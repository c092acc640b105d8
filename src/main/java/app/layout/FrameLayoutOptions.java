// Stand-in: the layout options of a frame (FrameNode.getLayoutOptions), of which LayoutNode4.hasStartDecoration reads only 'hidden' (a hidden frame reports no start decoration); no file sets a frame hidden, so NONE is not hidden and the cell's start decoration is looked up as for every shown frame.
package app.layout;

public final class FrameLayoutOptions {
    public static final FrameLayoutOptions NONE = new FrameLayoutOptions();

    public final boolean hidden = false;
}
