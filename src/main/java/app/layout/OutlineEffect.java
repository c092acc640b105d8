package app.layout;

import app.codec.DocumentSource;

// Stand-in: the outline effect of a text wrap (TextWrapRenderer applies it with its outline params to the drawn geometry); drawing the outline is a subsystem of its own (neutral results: apply gives the geometry passed in).
public final class OutlineEffect extends GeometryEffect {
    public final OutlineParams params;

    public OutlineEffect(OutlineParams params, RenderState state) {
        super(state);
        this.params = params;
    }

    @Override
    public DocumentSource apply(DocumentSource g) {
        return g;
    }
}
