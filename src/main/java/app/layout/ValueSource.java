package app.layout;

/**
 * Declares read-only accessors only: index, scale, mode and an active flag.
 */
public interface ValueSource {

    int getIndex();

    float getScale();

    byte getMode();

    boolean isActive();

    // Stand-in: the mapping a source applies to its payloads is given by no file (PayloadResolver translates, inverts and applies it); neutral: the identity.
    default ValueTransform getTransform() { return new ValueTransform(); }
}
