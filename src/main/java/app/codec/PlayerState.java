package app.codec;

/**
 * Stand-in for the metafile player's graphics state (part of the WMF/EMF player behind RasterDrawer and
 * WmfRecordPlayer): current position, colours, modes, pen/brush/font selection, clip and transform. The real
 * player outgrows all its callers; this keeps only the members they name. Real: the path and mapping states it
 * makes, pen, brush and font selection from the context's object table (currentStroke, currentFill, currentBrush, getBrushAt;
 * the selected font's codec and logical font flags) and the identity world transform; the other bodies are plain
 * (null, 0).
 */
public class PlayerState implements Cloneable {
    public LayerState pathState = new LayerState();
    public PenBrushState penBrush = new PenBrushState();
    /** The context's object table, which SelectObject and the region fills (by brush index) read. */
    public final WmfObjectTable objects;
    /** The selected pen (whose stroke is pen) and brush (WmfSelectObject); none until one is selected. */
    public PaletteRecord penRecord;
    public ShapeStyleBase brush;
    /** The selected font (WmfSelectObject); none until one is selected. */
    public FontRecord fontRecord;
    public Transforms transform = new Transforms();
    public Clip clip = new Clip();
    public StrokeStyle pen;
    public LogFont logFont = new LogFont();
    public FontMetricsCache baseFont;
    public long position;
    public int fillMode;
    public int rop2;
    public int bkMode;
    public int textAlign;
    public int textCharExtra;
    public Color2 textColor;
    public Color2 backgroundColor;
    /** The text state the text records decode and measure their strings with. */
    public TextState textState = new TextState();

    public PlayerState(WmfObjectTable objects) {
        this.objects = objects;
    }

    /**
     * A copy of this state for SaveDC (PlayerContext.save): the selections, position, colours and modes as they
     * are, with its own mapping state, clip, text state and font flags, so that records played after the save
     * leave the copy alone. The object table, the path state and the (identity) world transform are shared.
     */
    public PlayerState copy() {
        PlayerState copy;
        try {
            copy = (PlayerState) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.penBrush = new PenBrushState();
        copy.penBrush.windowOrigin = penBrush.windowOrigin;
        copy.penBrush.windowExt = penBrush.windowExt;
        copy.penBrush.viewportOrigin = penBrush.viewportOrigin;
        copy.penBrush.viewportExt = penBrush.viewportExt;
        copy.penBrush.mapMode = penBrush.mapMode;
        copy.clip = clip.copy();
        copy.textState = new TextState();
        copy.textState.codec = textState.codec;
        copy.textState.mode = textState.mode;
        copy.logFont = new LogFont();
        copy.logFont.width = logFont.width;
        copy.logFont.underline = logFont.underline;
        copy.logFont.strikeOut = logFont.strikeOut;
        copy.logFont.vertical = logFont.vertical;
        return copy;
    }

    /** The selected logical font's flags. */
    public static class LogFont {
        public int width;
        public boolean underline;
        public boolean strikeOut;
        public boolean vertical;
    }

    /** The selected font as the glyph-index text records read it (WmfRecordPlayer ExtTextOut): where its glyphs come from. */
    public static class SelectedFont {
        public GlyphSource glyphSource;
    }

    /** A font's glyph source: its glyph-index to character map. */
    public static class GlyphSource {
        public GlyphMap glyphMap;
    }

    /**
     * The text state (WmfRecordPlayer TextOut/ExtTextOut): the codec of the selected font's code page,
     * the ANSI one (1252, TextCodec's own fallback) until a font sets another, and the text mode (0 unless set).
     */
    public static class TextState {
        public TextCodec codec = TextCodec.forCodePage(1252);
        public int mode;
    }

    /** The transform stack: the current world-to-page matrix. */
    public static class Transforms {
        /** No WMF record sets a world transform, so it stays the identity. */
        public final Matrix2 matrix = new Matrix2();

        public Matrix2 current() {
            return matrix;
        }
    }

    /**
     * The clip region, in the figures' coordinates; none (null) while nothing is clipped, as the EMF+ player's
     * PathBuilder keeps its clip.
     */
    public static class Clip {
        public ShapeRegion region;

        /**
         * Combines region with the clip by mode, as the EMF+ player's PaintContext.setClip does with its own
         * modes: 1 intersect (TextWrapRenderer clips a group to a box with it), 4 exclude; no clip is the unbounded
         * region. 5 is the mode SelectClipRegion selects its region as the clip with: the clip becomes a copy of
         * it (PaintContext's 5, the complement, would make every first selected region an empty clip). region
         * stays the caller's. Stand-in: other modes leave the clip as it is (no caller shows them).
         */
        public void combine(ShapeRegion region, int mode) {
            if (mode == 5) {
                if (this.region != null) {
                    this.region.release();
                }
                this.region = region.copy();
                return;
            }
            if (mode != 1 && mode != 4) {
                return;
            }
            ShapeRegion clip = this.region == null ? new ShapeRegion() : this.region;
            if (mode == 1) {
                clip.intersect(region);
            } else {
                clip.subtract(region);
            }
            this.region = clip;
        }

        /** The clip as a path (RegionConverter, as the EMF+ player's groups carry theirs); null while nothing is clipped. */
        public Flag path() {
            return region == null ? null : RegionConverter.toPath(region);
        }

        /** A copy for a saved state (PlayerState.copy), with its own region. */
        public Clip copy() {
            Clip copy = new Clip();
            copy.region = region == null ? null : region.copy();
            return copy;
        }
    }

    /** The selected pen's stroke; none for no pen or a null pen (style 5). */
    public StrokeStyle currentStroke() {
        return penRecord == null || penRecord.isNull ? null : pen;
    }

    /** The selected brush's fill. */
    public Drawable currentFill() {
        return fillOf(brush);
    }

    /** The selected brush's fill, which PaintRegion paints with (MS-WMF META_PAINTREGION: the brush selected in the playback device context). */
    public Drawable currentBrush() {
        return fillOf(brush);
    }

    /** The fill of the brush at the object table's index (FillRegion, FrameRegion). */
    public Drawable getBrushAt(int index) {
        WmfObject object = objects.getObject(index);
        return object instanceof ShapeStyleBase ? fillOf((ShapeStyleBase) object) : null;
    }

    /**
     * A brush's fill: a solid brush its colour, the null brush none. Stand-in: hatched and pattern brushes give
     * none yet (no fill type of theirs is shown).
     */
    static Drawable fillOf(ShapeStyleBase brush) {
        return brush instanceof SolidBrushStyle ? new BrushValue(((SolidBrushStyle) brush).color) : null;
    }

    /** A pen's stroke: its colour and width, its dash style, cap and join (PaletteRecord reads them out). */
    static StrokeStyle strokeOf(PaletteRecord pen) {
        StrokeStyle stroke = new StrokeStyle(pen.color, pen.width);
        stroke.setDashStyle(pen.dashStyle);
        stroke.startCap = pen.cap;
        stroke.endCap = pen.cap;
        stroke.lineJoin = pen.join;
        return stroke;
    }

    public Color2 backgroundColor() {
        return backgroundColor;
    }

    public Color2 defaultColor() {
        return null;
    }

    public int arcDirection() {
        return 0;
    }

    // Stand-in: no file shows the selected font's glyph source; none (WmfRecordPlayer then gives glyph-index text as "").
    public SelectedFont currentFont() {
        return null;
    }

    // Stand-in: no file shows how the selected FontRecord becomes metrics (no font source reaches the player); none.
    public FontMetricsCache font() {
        return null;
    }

    public long measure(String text) {
        return 0L;
    }

    public Matrix2 textTransform(long position, long bounds, int textAlign, float scaleX, float scaleY) {
        return null;
    }

    public boolean keepsOrientation() {
        return false;
    }

    /**
     * Selects the object at the object table's index: a pen becomes the stroke, a brush the fill, a font the text
     * state's codec (its code page) and the logical font's width, underline and strike-out. Stand-in: a region
     * selected is not held yet.
     */
    public void selectObject(int index) {
        WmfObject object = objects.getObject(index);
        if (object instanceof PaletteRecord) {
            penRecord = (PaletteRecord) object;
            pen = strokeOf(penRecord);
        } else if (object instanceof ShapeStyleBase) {
            brush = (ShapeStyleBase) object;
        } else if (object instanceof FontRecord) {
            fontRecord = (FontRecord) object;
            textState.codec = fontRecord.codec;
            logFont.width = fontRecord.width;
            logFont.underline = fontRecord.underline != 0;
            logFont.strikeOut = fontRecord.strikeOut != 0;
        }
    }

    /** Moves the clip by the offset (OffsetClipRgn); nothing while nothing is clipped. */
    public void offsetClipRegion(long offset) {
        if (clip.region != null) {
            clip.region.translate(GeometryUtil.unpackX(offset), GeometryUtil.unpackY(offset));
        }
    }

    /** Cuts the clip down to the rectangle (IntersectClipRect). */
    public void intersectClipRect(Rectangle rect) {
        combineRect(rect, 1);
    }

    /** Takes the rectangle out of the clip (ExcludeClipRect). */
    public void excludeClipRect(Rectangle rect) {
        combineRect(rect, 4);
    }

    private void combineRect(Rectangle rect, int mode) {
        ShapeRegion region = new ShapeRegion(rect);
        try {
            clip.combine(region, mode);
        } finally {
            region.release();
        }
    }
}
