package app.layout;

import app.codec.NameTree;

/**
 * A diagram layout definition (dgm:layoutDef): its ids, titles, descriptions and categories, the
 * root layout node and its extension list, and the URI of the part it was read from.
 */
public final class Cursor3 {
    public String partUri;
    public String uniqueId;
    public String minVer;
    public String defStyle;
    public ObjectShape[] titles;
    public ObjectShape[] descriptions;
    public FontFace[] categories;
    public GroupShape2 layoutNode;
    public NameTree<ExtensionEntry> extensions;

    public Cursor3(String partUri) {
        this.partUri = partUri;
    }
}
