package app.layout;

/**
 * A fill source held as a row: the shape itself, and keepFill, which keeps an unfilled
 * background shape's computed fill in its extension.
 */
public abstract class ShapeSourceRow implements ShapeSource {
    public Shape shape;
    public boolean keepFill;

    @Override
    public Shape getShape() {
        return this.shape;
    }


    // Stand-in: whether the row's fill is built in full even for a line shape (engine.LabelUtil) is not set by any writer yet.
    public boolean forceDetail;
}
