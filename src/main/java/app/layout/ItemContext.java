package app.layout;

/** The context ShapeModel.PropertyCursor reads the current item from: the item whose indent picks the style table level. */
public class ItemContext {
    public ShapeModel item;

    public ShapeModel current() {
        return item;
    }
}
