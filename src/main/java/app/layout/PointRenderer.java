// Stand-in: the normalized-point effect layer (DrawingWriter2.createEffect makes it for effect kind 15); how it changes the picture and its colours is not shown by any caller (neutral results: kind 0, the picture left as it is, the brush passed through).
package app.layout;

import app.codec.BrushValue;
import app.codec.PngEncoder;

public final class PointRenderer extends LayerEffect {
    public final NormalizedPoint effect;

    public PointRenderer(NormalizedPoint effect, RendererContext context) {
        super(context);
        this.effect = effect;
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
