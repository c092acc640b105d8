// Stand-in: lays out one styled block of a chart label in the label's input area (PieLabelLayout, handed on to SimpleText.toShape); it lays out nothing here (neutral results: null).
package app.layout;

public final class LayoutBuilder {
    private LayoutBuilder() {
    }

    public static Object layoutBlock(StyledBlock block, ShapeRenderContext input) {
        return null;
    }
}
