package app.codec;

/**
 * An integer value with a type code telling what kind of value it is.
 */
public interface Typed {
    void setValue(int value);

    int getValue();

    int getType();
}
