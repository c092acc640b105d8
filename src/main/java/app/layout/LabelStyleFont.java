// Stand-in: result type of BodyLabelStyle.font, written from its caller (PieLabelLayout.layoutLabels passes it to createLabelInput and calls resize(width, height) with the input's size); no file shows what resizing a label font does, so it does nothing.
package app.layout;

public class LabelStyleFont {
    // Stand-in: no file shows what is resized.
    public void resize(float width, float height) {
    }
}
