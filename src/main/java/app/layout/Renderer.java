package app.layout;

import app.codec.DocumentStream2;

/**
 * What draws one frame of a shape (DrawingWriter2.createRenderer picks it by the frame's kind):
 * render pushes the frame on the parameters' transform stack, builds the frame's node tree and pops
 * the frame again. ChartPlotter renders its children through the same call.
 */
public interface Renderer {
    DocumentStream2 render(RenderParams params);
}
