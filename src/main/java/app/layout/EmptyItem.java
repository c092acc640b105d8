package app.layout;

import app.codec.Color2;

/**
 * No fill (fill kind 3, DrawingML noFill): nothing is painted. It holds no value, so enabling the
 * fill replaces it (FillBase.setEnabled).
 */
public final class EmptyItem extends FillBase {
    @Override
    public final int getKind() {
        return 3;
    }

    @Override
    public final FillBase copy() {
        return new EmptyItem();
    }

    @Override
    public final Color2 resolveColor(DrawContext context) {
        return Color2.EMPTY;
    }

    @Override
    public final LayoutSettings getBorders(DrawContext context) {
        return DrawingWriter2.createShadingStyle(this.resolveColor(context));
    }

    @Override
    public final boolean hasValue() {
        return false;
    }
}
