package app.layout;

/** The font provider of a shape's document base as ShapeLayoutBuilder hands it to the signature label drawing and font creation; no caller uses a member of it. */
public interface FontContext {
}
