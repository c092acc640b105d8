package app.codec;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import java.io.File;

/**
 * Draws a text run as glyph outlines: the font's outlines of the run's text at its size and
 * position, filled with the run's fill colour and outlined (width 1) with its stroke colour, on the
 * canvas of the renderer given. Outlines scale with the canvas as paths do. Both colours are drawn
 * on each call, so a run with both colours, drawn once per pass, gets its outlines twice. render makes the
 * renderer of a metafile embedded in a picture block (TextBlock), which renderScaled plays.
 */
public final class GlyphRenderer {
    public void draw(TextElement text, BaseNode context) {
        CanvasRenderer renderer = (CanvasRenderer) context;
        TextAlign style = text.style;
        FontInfo font = style.font;
        String file = font.getFilePath();
        Typeface face = file != null && new File(file).isFile() ? Typeface.createFromFile(file)
                : Typeface.create(font.name, Typeface.NORMAL);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(face);
        paint.setTextSize(style.size);
        paint.setFakeBoldText(style.needsSyntheticBold());
        Path outlines = new Path();
        String s = text.getText();
        paint.getTextPath(s, 0, s.length(), GeometryUtil.unpackX(text.position), GeometryUtil.unpackY(text.position), outlines);
        if (!Color2.sameColor(text.fillColor, Color2.EMPTY)) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ColorConverter.toArgb(text.fillColor));
            renderer.canvas.drawPath(outlines, paint);
        }
        if (!Color2.sameColor(text.strokeColor, Color2.EMPTY)) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1.0F);
            paint.setColor(ColorConverter.toArgb(text.strokeColor));
            renderer.canvas.drawPath(outlines, paint);
        }
    }

    /** The player of an embedded metafile (render): a WMF's, WmfRecordPlayer; null for an EMF. */
    public MetafileProcessor player;
    /** The frame the metafile's drawing is mapped from (render: the host's placeable bounds, else a WMF's window); null when not given. */
    public Rectangle frame;

    /**
     * The renderer of the metafile in the host (TextBlock.resolve, for kinds 2 and 3), with its player made as the
     * metafile players are, from the host and the render options: a WMF, whose records start past its headers
     * (HostContext.start), is played by a WmfRecordPlayer. An EMF (start 0) gets no player: EmfPlayer is a stand-in
     * and DualMetafileRenderer.renderRecord takes a RenderModeState that TextBlock does not have.
     */
    public static GlyphRenderer render(HostContext context, RenderOptions options) {
        GlyphRenderer renderer = new GlyphRenderer();
        if (context.start > 0) {
            renderer.player = new WmfRecordPlayer(context, options);
        }
        renderer.frame = context.bounds != null || renderer.player == null ? context.bounds : window(context);
        return renderer;
    }

    /**
     * The frame of a WMF without its placeable header: its window in logical units, as the WMF spec's
     * META_SETWINDOWORG (function 0x020B) and META_SETWINDOWEXT (0x020C) records set it, each y first, then x. The
     * records past the headers are walked (each its size in 16-bit words, 4 bytes, then its function, 2 bytes) up to
     * META_EOF (0); the first of each counts, as the player keeps the first window extent (WmfRecordPlayer.lastWindowExt),
     * and the origin is 0,0 when none is set (the playback default). Null when no extent is set. The sink's position
     * is kept.
     */
    static Rectangle window(HostContext context) {
        OutputSink sink = context.sink;
        long position = sink.position();
        RecordReader input = new RecordReader(sink);
        long origin = 0L;
        long extent = 0L;
        boolean hasOrigin = false;
        boolean hasExtent = false;
        long at = context.start;
        while (at + 6 <= sink.size()) {
            sink.seek(at);
            long size = input.readInt() * 2L;
            int function = input.readWord() & 0xFFFF;
            if (function == 0 || size < 6) {
                break;
            }
            if (function == 0x020B && !hasOrigin) {
                origin = input.readUInt32();
                hasOrigin = true;
            } else if (function == 0x020C && !hasExtent) {
                extent = input.readLong();
                hasExtent = true;
            }
            at += size;
        }
        sink.seek(position);
        return hasExtent ? new Rectangle(origin, extent) : null;
    }

    /**
     * Plays the metafile into a box at the origin of the packed size (TextBlock's 1000 by 1000): the played drawing
     * in a group whose transform maps the frame onto the box. Null, TextBlock's nothing-rendered case, without a
     * player or a frame (a WMF whose records set no window and that has no placeable header) or when the play fails
     * (MetafileProcessor.process).
     */
    public GroupNode renderScaled(long size, ClipRenderOptions options) {
        if (player == null || frame == null) {
            return null;
        }
        DocumentSource drawing = player.process(false, false);
        if (drawing == null) {
            return null;
        }
        GroupNode box = new GroupNode();
        box.transform = Matrix2.fromRects(frame, new Rectangle(0L, size));
        box.addChild(drawing);
        return box;
    }
}
