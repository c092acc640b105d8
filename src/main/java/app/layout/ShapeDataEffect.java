// Stand-in: the effect layer of the effect records of kinds 0 to 5 (DrawingWriter2.createEffect makes it from a ShapeData, beside the other LayerEffects); no file shows what these effects do (neutral results: kind 0, nothing is applied, a brush is given back as it is).
package app.layout;

import app.codec.BrushValue;
import app.codec.PngEncoder;

public final class ShapeDataEffect extends LayerEffect {
    public final ShapeData data;

    public ShapeDataEffect(ShapeData data, RendererContext context) {
        super(context);
        this.data = data;
    }

    @Override
    public int getKind() {
        return 0;
    }

    @Override
    public void apply(PngEncoder encoder, int pass, EditContext editContext) {
    }

    @Override
    public BrushValue applyTo(BrushValue brush, EditContext editContext) {
        return brush;
    }
}
