package app.layout;

/**
 * An item that layout places (ShapeAdapter wraps a shape as one; ItemCollection keeps them). No file in the
 * build uses a member of it yet; it is a class because ShapeAdapter extends it.
 */
public abstract class LayoutItem {
}
