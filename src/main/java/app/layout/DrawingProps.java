package app.layout;

import app.codec.NameTree;

/**
 * The non-visual drawing properties of a drawing object (its cNvPr element): id, name, description,
 * hidden flag, click and hover hyperlinks and extension list. DrawingReader reads them from a diagram
 * extension, LabelUtil.writeNonVisualDrawingProps writes them.
 */
public final class DrawingProps {
    /** The id attribute. */
    public int code;
    /** The name attribute. */
    public String label;
    /** The descr attribute. */
    public String fontFamily;
    /** Written as the hidden attribute. */
    public boolean isVisible;
    public HyperlinkInfo hyperlinkClick;
    public HyperlinkInfo hyperlinkHover;
    public NameTree<ExtensionEntry> extList;

    public DrawingProps() {}

    public DrawingProps(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
