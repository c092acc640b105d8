package app.layout;

/**
 * What a chart label's layout is built from (PieLabelLayout.createLayoutInput, createLabelInput):
 * the render request and the size laid out in.
 */
public final class LayoutInput {
    public RenderRequest request;
    public float width;
    public float height;
}
