// Result type of TextFrame.labelFrame, written from its caller (PieLabelLayout checks it for null, then stores the fitted text box, in points, in its bounds and reads them back to rotate them): a holder of the label frame's bounds.
package app.layout;

import app.codec.Rectangle;

public class TextLabelFrame {
    public Rectangle bounds;
}
