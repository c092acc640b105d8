// Result type of TextFrame.FrameOutline.alignment(), written from its caller (PieLabelLayout reads value() and insets the label box unless it is 3): a holder of the outline's alignment value.
package app.layout;

public class LineAlignment {
    private int value;

    public int value() {
        return this.value;
    }
}
