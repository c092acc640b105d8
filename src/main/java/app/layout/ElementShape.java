// Stand-in: the path maker of one part of a picture's fill geometry (PictureRenderer appends each part's path to the shape it outlines); the path of a part is geometry no caller shows (neutral results: appendTo adds nothing).
package app.layout;

import app.codec.Flag;

public final class ElementShape {
    public final ShapeElement part;

    public ElementShape(ShapeElement part) {
        this.part = part;
    }

    public void appendTo(ShapeRenderContext state, Flag shape) {
    }
}
