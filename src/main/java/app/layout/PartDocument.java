// Written: the result type of Part.getDocument(), from its one caller through the base, LabelUtil.collectPathSet, which
// starts its render context at the document's location (TextRenderContext's origin). The parts' own document types
// (EditRange for Frameable and LayoutBox3, SpanDocument for PageNode, TextNodeDocument for TextNode5) implement it.
package app.layout;

public interface PartDocument {
    /** The document's location, a packed point (low half x, high half y), as Rectangle.getLocation packs one. */
    long getLocation();
}
