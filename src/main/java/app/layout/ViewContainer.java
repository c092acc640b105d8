package app.layout;

/**
 * A group of views that a render sink is handed, with the index of the item it shows.
 */
public interface ViewContainer {
}
