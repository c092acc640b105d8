package app.layout;

/** A node whose size a shape's width rule takes a percentage of (WidthOption: the shape's type-2 ancestor). */
public interface AbstractShapeObject {
    FrameSize getSize();
}
