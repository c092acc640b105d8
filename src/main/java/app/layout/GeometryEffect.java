package app.layout;

import app.codec.DocumentSource;

/**
 * Base of the geometry effects: a render step that turns the drawn geometry into its effect
 * (TextWrapRenderer's mask/outline). Each effect gives its own apply.
 */
public abstract class GeometryEffect extends RenderStep {

    public GeometryEffect(RenderState state) {
        super(state);
    }

    public abstract DocumentSource apply(DocumentSource g);
}
