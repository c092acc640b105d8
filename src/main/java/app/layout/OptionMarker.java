/*
 * Empty marker interface; it declares no members to implement.
 */
package app.layout;

public interface OptionMarker {
}
