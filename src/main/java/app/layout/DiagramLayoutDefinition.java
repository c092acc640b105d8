package app.layout;

import app.codec.NameTree;

/**
 * A diagram layout definition (dgm:layoutDef): its ids, titles, descriptions and categories, its sample
 * data, the root layout node and its extension list, and the URI of the part it was read from.
 */
public final class DiagramLayoutDefinition {
    public String partUri;
    public String uniqueId;
    public String minVer;
    public String defStyle;
    public ObjectShape[] titles;
    public ObjectShape[] descriptions;
    public FontFace[] categories;
    public DiagramLayoutNode layoutNode;
    /** The sample, style and colour data (dgm:sampData, dgm:styleData, dgm:clrData), kept as read and written back as they are. */
    public Object sampleData;
    public Object styleData;
    public Object colorData;
    public NameTree<ExtensionEntry> extensions;

    public DiagramLayoutDefinition(String partUri) {
        this.partUri = partUri;
    }
}
