package app.layout;

/**
 * Stand-in for the engine type Copyable: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public interface Copyable {
    default app.layout.Copyable copy() { return null; }
    @Deprecated
    default boolean isFrozen() { return false; }
}
