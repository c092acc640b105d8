package app.layout;

/** A value given as it is, read from no document range. */
public final class FixedValueProvider implements ValueProvider {
    public AbstractValue value;

    public FixedValueProvider(AbstractValue value) {
        this.value = value;
    }

    @Override
    public final AbstractValue getValue() {
        return this.value;
    }

    @Override
    public final ReaderContext getRange() {
        return null;
    }
}
