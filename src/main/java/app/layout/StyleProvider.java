/*
 * Single-method contract for anything that can supply a StyleValue.
 */
package app.layout;

public interface StyleProvider {
    StyleValue getStyle();
}
