/*
 * Tracks maximum X and Y; expandTo raises each to cover another extent.
 */
package app.layout;

public final class Extent2D {
  public double maxX;
  public double maxY;

  public final void expandTo(Extent2D other) {
    this.maxX = Math.max(this.maxX, other.maxX);
    this.maxY = Math.max(this.maxY, other.maxY);
  }
}
