package app.codec;

/**
 * One int of matching state that a selector keeps from one element to the next (SelectorChain: the
 * step it stands on, and the step it stood on when it last advanced). clear() puts it back to 0.
 */
public final class StateHolder {
    public int value;

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    public final void clear() {
        this.value = 0;
    }
}
