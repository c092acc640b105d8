package app.layout;

import app.codec.DocumentStream2;

/**
 * The stretch mode of a picture fill (a:stretch): the picture is stretched over the fill
 * rectangle, given as insets. CmapHandler.readFill makes one for a stretch element and sets the
 * fillRect it reads; PictureElement.getRenderer makes one when the fill names no mode, so
 * stretching is the default. It is a PictureElement's renderer, as TileFill is.
 */
public final class BinaryWriter implements Renderer {
    public AffineMatrix fillRect;

    /** A fill mode draws nothing by itself: the picture fill that holds it does the drawing. */
    @Override
    public DocumentStream2 render(RenderParams params) {
        return null;
    }
}
