/*
 * Renders an 8 by 8 tile: all bytes of the source are read at construction and drawn through an
 * 8-times scale matrix onto the element's target.
 */
package app.codec;

// 8x8 pattern tile drawn from raw image bytes.
public final class HalftonePattern extends RenderElement {

    public byte[] imageData;

    @Override
    public final void draw() {
        // The scale of 8 maps the unit image space onto the fixed 8 by 8 size that getWidth and
        // getHeight report.
        Painter.drawImage(imageData, new Matrix2(8, 0, 0, 8, 0, 0),
                null, target);
    }

    public HalftonePattern(DocumentContext rh, ByteSource ps, Matrix2 pm) {
        super(rh, pm);
        imageData = StreamUtils.toByteArray(ps);
    }

    @Override
    public final int getWidth() {
        return 8;
    }

    @Override
    public final int getHeight() {
        return 8;
    }
}
