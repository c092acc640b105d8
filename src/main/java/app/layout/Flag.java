/*
 * Holds one mutable boolean, `enabled`, that callers set and read.
 */
package app.layout;

public final class Flag {
    public boolean enabled;
}
