/*
 * An interface with no members, usable only as a type tag.
 */
package app.layout;

public interface Marker3 {
}
