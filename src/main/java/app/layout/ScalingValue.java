package app.layout;

/**
 * A property value holding a scale factor (1 is full size), as TextFrameLayout.applyOffset reads it
 * from paragraph property 12: a scale below 1 shrinks the text.
 */
public class ScalingValue extends PropertyValue {
    public double scale;

    /** A copy keeps the scale, so a copied map still reads a ScalingValue. */
    @Override
    public PropertyValue copy() {
        ScalingValue copy = new ScalingValue();
        copy.value = super.copy().value;
        copy.scale = this.scale;
        return copy;
    }
}
