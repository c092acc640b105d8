package app.layout;

/** An item of an ItemList. No file uses a member of it yet. */
public interface ListItem {
}
