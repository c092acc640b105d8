package app.layout;

/**
 * The empty result (code 0): what a function gives when it has nothing to give.
 */
public final class NoValue extends AbstractValue {
    public static final NoValue INSTANCE = new NoValue();

    private NoValue() {
    }

    @Override
    public int getCode() {
        return 0;
    }
}
