package app.layout;

import app.codec.Color2;
import app.codec.Drawable;

public final class FrameResolver extends app.layout.FillBase {


    @Override
    public final LayoutSettings getBorders(DrawContext input) {
        // All three lookups delegate to the context's resolver. With none, the borders are null, the
        // colour is Color2.DEFAULT and the drawable is empty.
        app.layout.FillBase reso = input.context.getResolver();
        return reso != null ? reso.getBorders(input) : null;
    }

    @Override
    public final Color2 resolveColor(DrawContext input) {
        app.layout.FillBase reso = input.context.getResolver();
        return reso == null ? Color2.DEFAULT : reso.resolveColor(input);
    }

    @Override
    public final Drawable createDrawable(DrawContext input) {
        app.layout.FillBase reso = input.context.getResolver();
        return reso == null ? Drawable.empty() : reso.createDrawable(input);
    }

    @Override
    public final app.layout.FillBase copy() {
        // The copy carries no state, so a new instance is enough.
        return new FrameResolver();
    }

    @Override
    public final int getKind() {
        return 2;
    }
}
