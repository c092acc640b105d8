package app.layout;

import app.codec.Color2;
import app.codec.InsetValue;

public final class FrameResolver extends app.layout.Element2 {


    @Override
    public final app.layout.BorderSet2 resolveFrame(app.layout.FrameInput input) {
        // All three lookups delegate to the context's resolver. With none, the frame is null, the
        // bounds are Color2.DEFAULT and the inset is empty.
        app.layout.Element2 reso = input.context.getResolver();
        return reso != null ? reso.resolveFrame(input) : null;
    }

    @Override
    public final Color2 resolveBounds(app.layout.FrameInput input) {
        app.layout.Element2 reso = input.context.getResolver();
        return reso == null ? Color2.DEFAULT : reso.resolveBounds(input);
    }

    @Override
    public final InsetValue resolveInset(app.layout.FrameInput input) {
        app.layout.Element2 reso = input.context.getResolver();
        return reso == null ? InsetValue.empty() : reso.resolveInset(input);
    }

    @Override
    public final app.layout.Element2 copyResolver() {
        // The copy carries no state, so a new instance is enough.
        return new FrameResolver();
    }

    @Override
    public final int getPriority() {
        return 2;
    }
}
