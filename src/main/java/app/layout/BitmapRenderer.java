// Stand-in: the blur effect layer of a picture (DrawingWriter2.createEffect builds it for effect kind 8 from a BlurEffect); it blurs nothing here (neutral results: the brush passes through, apply leaves the picture as it is, kind 0).
package app.layout;

import app.codec.BrushValue;
import app.codec.PngEncoder;

public final class BitmapRenderer extends LayerEffect {
    public BlurEffect blur;

    public BitmapRenderer(BlurEffect blur, RendererContext context) {
        super(context);
        this.blur = blur;
    }

    @Override
    public final int getKind() {
        return 0;
    }

    @Override
    public final void apply(PngEncoder encoder, int pass, EditContext editContext) {
    }

    @Override
    public final BrushValue applyTo(BrushValue brush, EditContext editContext) {
        return brush;
    }
}
