package app.layout;

import app.codec.DocumentStream2;

/**
 * The tile mode of a picture fill (a:tile): the picture is repeated at a scale and offset, aligned
 * and flipped as read. CmapHandler.readFill makes one for a tile element and sets its alignment
 * (algn), flip, scales (sx, sy; 1.0 when absent) and offsets (tx, ty). It is a PictureElement's
 * renderer, as BinaryWriter (stretch) is.
 */
public final class TileFill implements Renderer {
    public int alignment;
    public int flip;
    public double scaleX;
    public double scaleY;
    public double offsetX;
    public double offsetY;

    /** A fill mode draws nothing by itself: the picture fill that holds it does the drawing. */
    @Override
    public DocumentStream2 render(RenderParams params) {
        return null;
    }
}
