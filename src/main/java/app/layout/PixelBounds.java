/*
 * Plain mutable holder of pixel edges, size and a clipped flag.
 */
package app.layout;

public final class PixelBounds {
  public int left;
  public int top;
  public int right;
  public int bottom;
  public int width;
  public int height;
  public boolean clipped;
}
