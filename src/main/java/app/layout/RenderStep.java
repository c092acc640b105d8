package app.layout;

/** Base of the render steps: each keeps the state it works on. */
public abstract class RenderStep {
    public RenderState state;

    public RenderStep(RenderState state) {
        this.state = state;
    }
}
