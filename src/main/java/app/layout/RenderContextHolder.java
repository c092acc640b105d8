/*
 * Wraps a single RenderContext in a mutable field.
 */
package app.layout;

public final class RenderContextHolder {
  public RenderContext shape;

  public RenderContextHolder(RenderContext shape) {
    this.shape = shape;
  }
}
