package app.layout;

/** The span a checkbox box comes from (FlowRootNode.source): TextLayoutBuilder3 draws a cross over the box when it is checked. */
public abstract class ShapeSpan extends Span2 {
    public abstract boolean isChecked();
}
