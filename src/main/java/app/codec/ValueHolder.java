package app.codec;

/**
 * An int value with a fixed type code.
 */
public interface ValueHolder {
    int getType();

    int getValue();

    void setValue(int value);
}
