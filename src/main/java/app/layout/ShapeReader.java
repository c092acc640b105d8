package app.layout;

/** The shape provider ContentParser reads the shapes of a drawing element with (it is handed one as a Taggable). */
public abstract class ShapeReader implements Taggable {
    public abstract Iterable<Shape> readShapes(ReadContext context);
}
