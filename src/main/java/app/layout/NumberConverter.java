package app.layout;

public abstract class NumberConverter extends Counter implements Converter {

    /**
     * Error values pass through unchanged. Any value that is not a FormattedNumberValue becomes invalid,
     * so only numbers ever reach convertNumber.
     */
    @Override
    public final AbstractValue convert(InputValue source) {
        AbstractValue value = source.getValue();
        if(value.isError()) {
            return value;
        }
        return value instanceof FormattedNumberValue ? this.convertNumber(((FormattedNumberValue)value)) : ValueFactory.invalid();
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    public abstract AbstractValue convertNumber(FormattedNumberValue number);
}
