package app.layout;

/** Writes a node and its subtree as a string in one format (DocumentNode.exportToFormat picks it). */
public interface DocumentExporter {
    String export(DocumentNode node);
}
