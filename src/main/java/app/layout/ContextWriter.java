// Stand-in: writes the nodes imported from a source document into the target (main) document, with the list numbers mapped through the part's list map (DocumentImporter hands it to NodeImporter.importNodes); it writes nothing here (neutral results: it only holds what it was made with).
package app.layout;

import app.codec.IntMap;

public class ContextWriter {
    public EditRange source;
    public EditRange target;
    public int mode;
    public IntMap listMap;

    public ContextWriter(EditRange source, EditRange target, int mode, IntMap listMap) {
        this.source = source;
        this.target = target;
        this.mode = mode;
        this.listMap = listMap;
    }
}
