package app.layout;

/**
 * A view that a render sink creates for an item.
 */
public interface ViewNode {
}
