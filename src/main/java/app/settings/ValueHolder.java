/*
 * Mutable box for one public int that callers read and write directly.
 */
package app.settings;

public final class ValueHolder {
    public int value;
}
