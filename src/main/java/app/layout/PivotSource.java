package app.layout;

import app.codec.NameTree;

/** The pivot table a chart is built from (c:pivotSource): its name and format id. */
public class PivotSource {
    public String name;
    public int formatId;
    public NameTree<ExtensionEntry> extensions;
}
