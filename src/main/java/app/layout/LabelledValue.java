package app.layout;

public final class LabelledValue extends DataPoint {
    public String label;

    public LabelledValue(int i, String str) {
        super(i, 1);
        this.label = str;
    }

    @Override
    public final double getDoubleValue() {
        // The value is the index plus one, so index 0 reports 1.0.
        return (double) (this.x + 1);
    }

    @Override
    public final float getFloatValue() {
        return (float) ((double) (this.x + 1));
    }

    @Override
    public final boolean isEmpty() {
        // Never reports empty, whatever the label holds.
        return false;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }
}
