package app.layout.refs;

/**
 * An int passed by reference: the callee sets value for the caller to read.
 */
public final class IntRef {
    public int value;

    public IntRef(int value) {
        this.value = value;
    }
}
