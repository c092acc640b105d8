package app.layout;

/**
 * Mutable wrapper around one RenderContext that can be reassigned later.
 */
public final class ShapeHolder2 {
  public RenderContext shape;

  public ShapeHolder2(RenderContext shape) {
    this.shape = shape;
  }
}
