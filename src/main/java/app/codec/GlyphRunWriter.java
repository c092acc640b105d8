/*
 * Emits glyph drawing commands into the device writer, after setting the fill colour on the shared
 * device state. writeGlyphRun makes one writeGlyphs call per code point. It places each glyph at
 * the run origin plus the summed advances of the glyphs before it, mapped through the run's
 * transform.
 */
package app.codec;

import java.util.Objects;

public final class GlyphRunWriter {
	
	public DeviceOutput output;
	
	public final void writeGlyphs(final long offset, final short[] gid, short[] gpos,  final boolean usePdfMode, final Color2 textColor) {
		final DeviceState state = this.output.state;
        Objects.requireNonNull(state);
        state.setBrush(new FillBrush(textColor), usePdfMode);
        // PDF mode also turns stroking off, and it ends the command with three bytes instead of
        // one.
        if (usePdfMode) {
            this.output.state.setStroke(false);
        }
        this.output.writer.writePoint(offset);
        this.output.writer.writeCommand((byte)76);
        this.output.writer.buffer.writeByte((byte)107);
        this.output.writer.writeShorts(gid);
        this.output.writer.writeCommand((byte)(-85));
        if (gpos != null && gpos.length > 0) {
            this.output.writer.writeShorts(gpos);
            this.output.writer.writeCommand((byte)(-81));
        }
        if (!usePdfMode) {
            this.output.writer.buffer.writeByte((byte)(-88));
        }
        else {
            this.output.writer.buffer.writeByte((byte)(-87));
            this.output.writer.buffer.writeByte((byte)(-124));
            this.output.writer.buffer.writeByte((byte)(-122));
        }
    }
	
	public final void writeGlyphRun(final PlacedTextRun run, final short[] gid, final short[] gpos, final boolean usePdfMode, final Color2 textColor) {
        float x0 = 0.0f;
        int index = 0;
        final CodePointIterator iterator = new CodePointIterator(run.text);
        while (iterator.hasNext()) {
            iterator.nextCodePoint();
            // Advances are read as unsigned 16-bit values: with gpos {500, 600}, the glyphs sit at
            // x offsets 0, 500 and 1100.
            x0 += ((index== 0) ? 0.0f : (gpos[index - 1] & 0xFFFF));
            // The low 32 bits of origin hold the bits of the x float. gid needs one entry per code
            // point and gpos one fewer.
            final long offset = run.transform.transformPoint(GeometryUtil.makePoint(Float.intBitsToFloat((int)run.origin) + x0, GeometryUtil.getY(run.origin)));
            this.writeGlyphs(offset, new short[] { gid[index] }, null, usePdfMode, textColor);
            ++index;
        }
    }
	
	public GlyphRunWriter(DeviceOutput output) {
		this.output=output;
	}
	
	
	
}
