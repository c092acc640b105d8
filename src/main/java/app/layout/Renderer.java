package app.layout;

import app.codec.DocumentStream2;

/**
 * What draws one frame of a shape (DrawingWriter2.createRenderer picks it by the frame's kind):
 * render pushes the frame on the parameters' transform stack, builds the frame's node tree and pops
 * the frame again. ChartPlotter renders its children through the same call.
 */
public interface Renderer {
    DocumentStream2 render(RenderParams params);


    // Stand-in: a picture's fill mode (BinaryWriter stretch, TileFill tile) drawing the picture into the destination
    // shape (PictureElement.createDrawable:124) is not written; it draws nothing.
    default void render(app.codec.ImageShape destination, DrawContext context, app.codec.FaxParams params) {
    }

    // Stand-in: copying a renderer (PictureElement copies its fill mode) is not written; the same renderer is shared.
    default Renderer copy() {
        return this;
    }

    // Stand-in: writing a picture's fill mode element (a:stretch, a:tile) in its a:blipFill (LabelUtil.writeBlipFill) is not written; it writes nothing.
    default void write(XmlWriter writer) {
    }
}
