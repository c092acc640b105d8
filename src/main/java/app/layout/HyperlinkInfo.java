package app.layout;

import app.codec.NameTree;

/**
 * A DrawingML hyperlink (a:hlinkClick, a:hlinkHover): HyperlinkParser reads it, LabelUtil.writeHyperlink
 * writes it back. relationship holds the link target that the element's r:id resolved to.
 */
public final class HyperlinkInfo {
    public String relationship;
    public String targetFrame;
    public String tooltip;
    public NameTree<ExtensionEntry> extensions;
}
