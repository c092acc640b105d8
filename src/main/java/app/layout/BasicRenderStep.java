/*
 * A concrete render step that passes its state to RenderStep and adds no behaviour of its own.
 */
package app.layout;

public final class BasicRenderStep extends RenderStep {
    public BasicRenderStep(RenderPipeline context, RenderState state) { super(state); }
}
