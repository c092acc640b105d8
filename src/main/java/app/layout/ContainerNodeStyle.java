// Stand-in: the style of a container layout node (ContainerLayoutNode.getStyle), as TextLineRenderer.begin reads it:
// a paragraph's line-number label takes its text style from the style of the container its block sits in. No file
// sets a container's style, so a fresh empty text style (as LayoutStyleResolver.getRunStyle gives one).
package app.layout;

public class ContainerNodeStyle {
    public SpanStyle textStyle = new SpanStyle(null, null);
}
