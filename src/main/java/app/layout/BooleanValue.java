package app.layout;

/** A true or false result of a field formula (code 1). */
public final class BooleanValue extends AbstractValue {
    public boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean asBoolean() {
        return this.value;
    }

    @Override
    public final int getCode() {
        return 1;
    }
}
