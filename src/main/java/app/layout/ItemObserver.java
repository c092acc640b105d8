package app.layout;

/** Watches a layout item (LayoutItem.setObserver); the items only keep it. */
public interface ItemObserver {
}
