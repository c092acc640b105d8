package app.layout;

/** A document node whose visit closes the open inline text builder of a hyperlink writer (HyperlinkWriter.closeWriter). No file uses a member of it yet. */
public abstract class ItemNode extends DocumentNode {
}
