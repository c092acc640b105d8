package app.layout;

/** A parent node holding inline content; FrameWriter treats a paragraph in one, with no earlier non-blank sibling, as a first node, as in a cell. No file uses a member of it yet; its members come when the files that use them land. */
public interface InlineContainer {
}
