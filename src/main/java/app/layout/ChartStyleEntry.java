package app.layout;

import app.codec.NameTree;

/**
 * How a chart style formats one part of the chart: its modifiers, the theme line, fill, effect and font
 * references, the line width scale, and its own shape, text and body properties.
 */
public final class ChartStyleEntry {
    public String[] modifiers;
    public ColorRef lineRef;
    public ColorRef fillRef;
    public ColorRef effectRef;
    public ColorRef fontRef;
    public double lineWidthScale;
    public NameTree<ExtensionEntry> extensions;
    public DocumentState state;
    public PropertySet2 propertySet;
    public PropertyContainer propertyContainer;
}
