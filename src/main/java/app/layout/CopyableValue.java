package app.layout;

/**
 * A value that can tell whether it is empty and make a copy of itself that shares nothing.
 */
public interface CopyableValue {
    boolean isEmpty();

    CopyableValue copy();
}
