package app.layout;

/** An item of a link list (LinkList). No file uses a member of it yet. */
public interface LinkItem {
}
