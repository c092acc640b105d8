package app.layout;

import app.codec.NameTree;

/**
 * Major or minor gridlines of an axis: present means drawn, in lineStyle.
 */
public class GridlineFormat {
    /** Filled in place by the chart reader from the gridlines' spPr. */
    public LabelStyle lineStyle = new LabelStyle();
    public NameTree<ExtensionEntry> extensions;
}
