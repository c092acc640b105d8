package app.layout;

public final class LabelSizer extends app.layout.BaseLabelSizer {
    @Override
    public final AbstractValue measureLabel(app.layout.LabelInput input) {
        AbstractValue value = input.argAt(0);
        NumberValue2 format = value instanceof NumberValue2 ? (NumberValue2) value : null;
        // The result is the absolute value of the first argument. Its precision is kept when the
        // argument is a NumberValue2, otherwise it is 0.
        return NumberValue2.create(input.argAt(0), Math.abs(input.argAt(0).asDouble()), format != null ? format.precision : 0);
    }

    @Override
    public final int getMinLines() {
        return 1;
    }

    @Override
    public final int getMaxLines() {
        // Labels here always fit on exactly one line.
        return 1;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }
}
