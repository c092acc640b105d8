package app.layout;

/** An item of a link list (ItemList5). No file uses a member of it yet. */
public interface LinkItem {
}
