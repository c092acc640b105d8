// Stand-in: decorates a pie label's shape with the chart's label frame (PieLabelLayout, when labelFrame is set); no decoration here (neutral result: the shape passed through).
package app.layout;

public final class FrameDecorator {
    private FrameDecorator() {
    }

    public static app.codec.DocumentSource decorate(RenderParams state, TextFrame chart, app.codec.DocumentSource shape, boolean reversed) {
        return shape;
    }
}
