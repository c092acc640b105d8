package app.layout;

import app.codec.BrushValue;
import app.codec.Color2;
import app.codec.Drawable;

/**
 * The fill the shape's style gives (fill kind 6): its colour is the style's fill colour
 * (FillBase.getDataRef), so it holds a value only while the owner's frame has a style.
 */
public final class DefaultElement extends FillBase {
    @Override
    public final int getKind() {
        return 6;
    }

    @Override
    public final FillBase copy() {
        return new DefaultElement();
    }

    /** The style's fill colour; no style (or no owner) gives no colour. */
    @Override
    public final Color2 resolveColor(DrawContext context) {
        Point ref = this.owner != null ? this.getDataRef() : null;
        return ref != null ? ref.resolve(context.getTheme(), context.colorMap) : Color2.EMPTY;
    }

    @Override
    public final LayoutSettings getBorders(DrawContext context) {
        return DrawingWriter2.createShadingStyle(this.resolveColor(context));
    }

    @Override
    public final Drawable createDrawable(DrawContext context) {
        return new BrushValue(this.resolveColor(context));
    }
}
