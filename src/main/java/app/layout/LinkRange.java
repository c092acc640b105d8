package app.layout;

/** A range of links, found by name or made by a LinkList. No file uses a member of it yet. */
public interface LinkRange {
}
