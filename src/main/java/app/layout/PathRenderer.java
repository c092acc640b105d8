// Stand-in: the duotone effect layer (DrawingWriter2.createEffect makes it for effect kind 11); how it changes the picture and its colours is not shown by any caller (neutral results: kind 0, the picture left as it is, the brush passed through).
package app.layout;

import app.codec.BrushValue;
import app.codec.PngEncoder;

public final class PathRenderer extends LayerEffect {
    public final DuotoneEffect effect;

    public PathRenderer(DuotoneEffect effect, RendererContext context) {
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
