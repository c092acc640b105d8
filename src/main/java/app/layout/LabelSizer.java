package app.layout;

public final class LabelSizer extends FormulaFunction {
    @Override
    public final AbstractValue evaluate(FunctionArguments input) {
        AbstractValue value = input.get(0);
        FormattedNumberValue format = value instanceof FormattedNumberValue ? (FormattedNumberValue) value : null;
        // The result is the absolute value of the first argument. Its precision is kept when the
        // argument is a FormattedNumberValue, otherwise it is 0.
        return FormattedNumberValue.of(input.get(0), Math.abs(input.get(0).asDouble()), format != null ? format.decimals : 0);
    }

    @Override
    public final int getMinArgs() {
        return 1;
    }

    @Override
    public final int getMaxArgs() {
        return 1;
    }

    @Override
    public final boolean isLazy() {
        return false;
    }
}
