package app.layout;

/**
 * The state a render step works on (BasicRenderStep hands it to its base). No file in the build uses a
 * member of it yet; it is a class because Item calls a static member on it.
 */
public class RenderState {
}
