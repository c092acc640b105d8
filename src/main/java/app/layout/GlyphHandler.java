package app.layout;

import app.codec.ColorPalette;
import app.codec.Rectangle;
import app.layout.engine.EditContext;

/**
 * Bundles a marker node with the bounds, zoom and 3-D scene (options) of one effect render. The accessors
 * require the node to be a ContextAccessor.
 */
public final class GlyphHandler {

  public Scene3d options;
  public boolean hollow;

  public Rectangle bounds;
  public int zoom;

  public Marker node;

  public GlyphHandler(
      Marker node, Rectangle bounds, int zoom, Scene3d options, boolean hollow) {
    this.node = node;
    this.bounds = bounds;
    this.zoom = zoom;

    this.options = options;
    this.hollow = hollow;
  }

  public final LayoutContext getRenderTarget() {
    return (LayoutContext) ((ContextAccessor) this.node).getLayoutContext();
  }

  public final ColorPalette getStrokeSpec() {
    return ((ContextAccessor) this.node).editContext.getPalette();
  }

  public final EditContext getStyle() {
    return ((ContextAccessor) this.node).editContext;
  }

  public final int getStyleId() {
    return ((ContextAccessor) this.node).getSettings().mode;
  }

  public final float getInverseZoom() {
    // Float division, e.g. zoom 4 gives 0.25 and zoom 0 gives Infinity.
    return 1.0f / this.zoom;
  }
}
