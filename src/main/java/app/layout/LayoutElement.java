package app.layout;

/** The element of a shape range (PageRenderer keeps it when it is a TextFrame). No file uses a member of it yet; its members come when the files that use them land. */
public interface LayoutElement {
}
