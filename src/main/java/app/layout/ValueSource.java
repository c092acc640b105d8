package app.layout;

/**
 * Declares read-only accessors only: index, scale, mode and an active flag.
 */
public interface ValueSource {

    int getIndex();

    float getScale();

    byte getMode();

    boolean isActive();
}
