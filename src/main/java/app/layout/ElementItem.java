package app.layout;

/**
 * An entry of a picture store (PictureStore); the stores keep and hand back entries without reading them.
 */
public interface ElementItem {
}
