package app.layout;

import app.codec.NameTree;

/** One format override of a chart part (c:fmtOvr): its index and its shape properties. */
public class FormatOverride {
    public int index;
    public LabelStyle shapeStyle;
    public NameTree<ExtensionEntry> extensions;
}
