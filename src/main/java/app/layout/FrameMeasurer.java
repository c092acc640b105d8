// Result type of FrameNode.getMeasurer(), written from its caller TextNode6 (a run's extent is its text's width, measured
// by its owner frame's measurer) and from ChainWidget, whose getMeasurer() gives its ChainMeasurer in the base's place.
package app.layout;

public class FrameMeasurer {
    // Stand-in: the width of a text in the frame's fonts; no file shows the measuring, so 0.
    public int measureWidth(String text) {
        return 0;
    }
}
