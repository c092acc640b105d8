package app.layout;

import app.codec.NameTree;

/**
 * One pivot format of a chart (c:pivotFmt): its index and the shape, text, marker and data label
 * properties it gives.
 */
public class PivotFormat extends ItemEntry {
    public int index;
    public LabelStyle shapeStyle;
    public ChartTextProperties textStyle;
    public MarkerFormat marker;
    public LabelConfig dataLabel;
    public NameTree<ExtensionEntry> extensions;
}
