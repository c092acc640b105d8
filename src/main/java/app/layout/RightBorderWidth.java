/*
 * A style property named "border-right-width", with its flag passed to the base unchanged.
 */
package app.layout;

public final class RightBorderWidth extends StyleProperty {
  public RightBorderWidth(boolean flag) {
    super("border-right-width", flag);
  }
}
