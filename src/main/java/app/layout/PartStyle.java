// The style a layout part answers to getStyle() (Part.getStyle), written as the common type of the subclasses' own
// styles: the frame-tree node a SpanComment gives (a FrameNode), a page-layout box's LayoutBoxStyle and a row's
// RowAttributes. Only the members the callers of Part.getStyle use: LabelUtil's box splitting asks whether it runs
// vertically (4466/4474), LayoutNode5 whether it is a root style (isRenderedByGpu, isLayoutable).
package app.layout;

public interface PartStyle {
    boolean isVertical();

    boolean isRoot();
}
