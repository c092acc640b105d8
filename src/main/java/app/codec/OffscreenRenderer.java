package app.codec;

/**
 * Stand-in for the metafile player's offscreen renderer (part of the WMF/EMF player behind RasterDrawer): it
 * renders the played drawing into a raster for mask operations. The real renderer outgrows all its callers;
 * this keeps only the members they name, with plain bodies and no rendering of its own.
 */
public class OffscreenRenderer {
    public Matrix2 pageTransform;
    public Painter painter = new Painter();
    public Object surface;
    public Canvas canvas = new Canvas();
    public View view = new View();
    /** The raster the renderer draws into (RasterDrawer copies the masked region out of it); this stand-in makes none. */
    public BitmapImage bitmap;

    public OffscreenRenderer(Rectangle bounds, PlayerState.Clip clip, PlayerState.Transforms transform,
            PlayerContext.Fonts fonts) {
    }

    /** Draws a document onto the surface. */
    public static class Painter {
        public void render(DocumentSource document, Object surface) {
        }
    }

    /** What was drawn so far. */
    public static class Canvas {
        public DocumentSource content;

        public void clear(Color2 color) {
        }
    }

    /** The view onto the page. */
    public static class View {
        public Matrix2 matrix() {
            return null;
        }
    }
}
