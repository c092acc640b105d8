package app.layout;

/**
 * An entry of a picture store (NodeList3); the stores keep and hand back entries without reading them.
 */
public interface ElementItem {
}
