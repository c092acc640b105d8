/*
 * Subclass of ElementBase that adds no members.
 */
package app.layout;

public class ShapeBase extends ElementBase {
}
