package app.layout;

import app.codec.CharUtil;
import app.codec.GeometryUtil;
import app.util.BitmapUtils;
import java.util.Objects;

public final class SpanShaper extends ShaperBase {
    public GlyphRunCache runCache;

    @Override
    public final void release(Span2 span) {
        BitmapUtils.removeKey(runCache.glyphRuns, span);
    }

    @Override
    public final void mergeText(TextNode5 node, TextNode5 other) {
        runCache.mergeRuns(node, other);
        node.text = node.getText() + other.getText();
    }

    @Override
    public final void splitText(TextNode5 node, TextNode5 other, int i) {
        runCache.splitRun(node, other, i);
        runCache.shapeRun(node);
        node.text = Glyph.toText(runCache.glyphRuns.get(node));
        runCache.shapeRun(other);
        other.text = Glyph.toText(runCache.glyphRuns.get(other));
    }

    @Override
    public final int glyphCount(TextNode5 node) {
        checkShapeable(node);
        runCache.shapeRun(node);
        Glyph[] glyphArray = this.runCache.glyphRuns.get(node);
        return glyphArray.length;
    }

    @Override
    public final int rangeWidth(TextNode5 node, int from, int to) {
        checkShapeable(node);
        if (this.isEmpty(node)) {
            return 0;
        }
        this.runCache.shapeRun(node);
        Glyph[] glyphArray = this.runCache.glyphRuns.get(node);
        float f = 0.0f;
        for (; from <= to; ++from) {
            f += GlyphRunCache.measureAdvance(node, glyphArray[from]);
        }
        return GeometryUtil.roundToInt(f);
    }

    @Override
    public final char charAt(Span2 span, int index) {
        this.runCache.shapeRun(span);
        Glyph[] glyphArray = this.runCache.glyphRuns.get(span);
        if (glyphArray.length == 0) {
            return '\u0000';
        }
        return CharUtil.codePointToString(glyphArray[index].codes[0]).charAt(0);
    }

    @Override
    public final int glyphWidth(Span2 span, int index) {
        checkShapeable(span);
        if (this.isEmpty(span)) {
            return 0;
        }
        this.runCache.shapeRun(span);
        Glyph[] glyphArray = this.runCache.glyphRuns.get(span);
        return GeometryUtil.roundToInt(GlyphRunCache.measureAdvance(span, glyphArray[index]));
    }

    public final boolean isEmpty(Span2 span) {
        this.runCache.shapeRun(span);
        Glyph[] glyphArray = this.runCache.glyphRuns.get(span);
        return glyphArray.length == 0;
    }

    @Override
    public final void mergeNodes(SizedNode node, SizedNode other) {
        this.runCache.mergeRuns(node, other);
        node.setLength(node.length + other.length);
    }

    @Override
    public final void splitNodes(SizedNode node, SizedNode other, int n) {
        this.runCache.splitRun(node, other, n);
        node.setLength(node.length - n);
    }

    @Override
    public final int totalWidth(Span2 span) {
        checkShapeable(span);
        float f = 0.0f;
        this.runCache.shapeRun(span);
        Glyph[] glyphArray = this.runCache.glyphRuns.get(span);
        for (Glyph glyph : glyphArray) {
            f += GlyphRunCache.measureAdvance(span, glyph);
        }
        return GeometryUtil.roundToInt(f);
    }

    public static void checkShapeable(Span2 span) {
        Objects.requireNonNull(span, "span");
        if (!span.isTableCell()) {
            throw new IllegalStateException("span is not shapeable");
        }
    }

    @Override
    public final Glyph[] getGlyphs(Span2 span) {
        int spacing = span.getContentWidth();
        this.runCache.shapeRun(span);
        Glyph[] glyphArray = this.runCache.glyphRuns.get(span);
        if (spacing != 0) {
            float size = span.style.getRun().size;
            int extra = (int) (spacing / 1000.0f * span.style.getRun().font.unitsPerEm / size);
            Glyph[] copies = new Glyph[glyphArray.length];
            for (int i = 0; i < glyphArray.length; ++i) {
                Glyph glyph = glyphArray[i];
                int[] codes = new int[glyph.codes.length];
                int last = glyph.parts.length;
                GlyphPart[] parts = new GlyphPart[last];
                System.arraycopy(glyph.codes, 0, codes, 0, glyph.codes.length);
                for (int j = 0; j < glyph.parts.length; ++j) {
                    GlyphPart part = glyph.parts[j];
                    parts[j] = new GlyphPart(part.index, part.advance, part.xOffset, part.yOffset);
                }
                copies[i] = new Glyph(codes, parts);
                // The extra spacing goes onto the last part of each copied glyph.
                last--;
                parts[last].advance = (short) (parts[last].advance + extra);
            }
            return copies;
        }
        return glyphArray;
    }

    public SpanShaper(ShapeGeometry shapeGeometry) {
        this.runCache = new GlyphRunCache(shapeGeometry);
    }
}
