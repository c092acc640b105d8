package app.layout;

import app.codec.NameTree;

/**
 * A chart's colour style part (cs:colorStyle): how the colours are picked (method), its id, the base colours
 * and the variations applied to them. The arrays stay null when the part gives none.
 */
public final class ColorStyle {
    public String method;
    public String id;
    public NameTree<ExtensionEntry> extensions;
    public Point[] colors;
    public ColorEntry[] variations;
}
