// Result type of FrameHost.layout, written from its caller ListCounter: the layout's input state (read as the field state, updated before its left-to-right or right-to-left offset is taken).
package app.layout;

public class FrameHostLayout {
    /** The layout's input state (ListCounter reads its offsets and edges). */
    public LayoutState state;
}
