package app.layout;

/**
 * Exports a node in save format 70: the node's subtree walked by a TextSerializer with default
 * options, and the text it wrote.
 */
public final class Exporter70 implements DocumentExporter {
    @Override
    public String export(DocumentNode node) {
        TextSerializer serializer = new TextSerializer();
        serializer.settings = new SerializerState();
        serializer.source = node.getMainDocument();
        node.acceptVisitor(serializer);
        return serializer.builder.toString();
    }
}
