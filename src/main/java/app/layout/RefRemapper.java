/*
 * Walks the nodes of a reader context and rewrites the format of format-state nodes (type 21) and
 * content controls (type 28). Each such node gets a fresh deep clone of the document's format; the
 * node's own format remaps its ids into that clone through idMapping, and the clone then replaces
 * the node's format.
 */
package app.layout;

import java.util.Objects;

/**
 * Remaps format references using an id mapping.
 */
public final class RefRemapper implements DocumentAction {
    public TextNode document;
    public int[] idMapping;

    public RefRemapper(TextNode r, int[] mapping) {
        document = r;
        idMapping = mapping;
    }

    @Override
    public final void apply(ReaderContext c) {
        // Without a source document there is no format to clone, so nothing is changed.
        if (document == null) {
            return;
        }

        Objects.requireNonNull(c);
        NodeIterator it = new NodeIterator(c);
        while (it.hasNext()) {
            var node = it.nextNode();
            switch (node.getNodeType()) {
                case 21: {
                    var fs = (FormatState) node;
                    TextFormat remapped = document.format.deepClone();
                    fs.format.remapIds(remapped, idMapping);
                    fs.format = remapped;
                    break;
                }
                case 28: {
                    var tni = (ContentControl) node;
                    TextFormat remapped = document.format.deepClone();
                    tni.contentRunFormat.remapIds(remapped, idMapping);
                    tni.contentRunFormat = remapped;
                }
                break;
            }
        }
    }
}
