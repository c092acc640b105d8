package app.layout;

public final class LabelledValue extends DataCell {
    public String label;

    public LabelledValue(int i, String str) {
        super(i, 1);
        this.label = str;
    }

    @Override
    public final double getValue() {
        // The value is the index plus one, so index 0 reports 1.0.
        return (double) (this.index + 1);
    }

    @Override
    public final float getFloatValue() {
        return (float) ((double) (this.index + 1));
    }

    @Override
    public final boolean isValid() {
        // A text point is never a valid number, whatever the label holds.
        return false;
    }

    @Override
    public final String getText() {
        return this.label;
    }
}
