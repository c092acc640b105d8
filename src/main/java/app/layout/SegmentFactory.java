package app.layout;

import app.codec.GeometryUtil;

/**
 * Makes the text node of one glyph of a span, placed at x, y, when TextLineRenderer draws a
 * run glyph by glyph (letter spacing, vertical text): a TextLayoutNode, as the builder makes the
 * leader glyphs of a tab.
 */
public final class SegmentFactory {
    private SegmentFactory() {
    }

    public static LaidOutTextNode create(String text, Span2 span, float x, float y) {
        LaidOutTextNode node = new TextLayoutNode(span, text);
        node.setPosition(GeometryUtil.pack(x, y));
        return node;
    }
}
