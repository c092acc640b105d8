package app.layout;

/** A MarkdownNode that looks for a unit even without a number (MarkdownNode's unit scan). No file uses a member of it yet; its members come when the files that use them land. */
public interface StructuredNode {
}
