package app.codec;

/**
 * Base of the fixed hash sets; a set built once from its items says so through isFixedSize.
 */
public abstract class HashSetBase {
    public abstract boolean isFixedSize();
}
