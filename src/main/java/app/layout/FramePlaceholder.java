// Stand-in: result type of Frame.getPlaceholder(), written from its caller LabelUtil.writeNonVisualProps (getPlaceholder().getPlaceholderType() == 17 writes the drawing props); no file gives a frame's placeholder.
package app.layout;

public final class FramePlaceholder {
    // Stand-in: no file gives the placeholder kind; 0.
    public int getPlaceholderType() {
        return 0;
    }
}
