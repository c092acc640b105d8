package app.layout;

import app.codec.Color2;
import app.codec.DataWriter;

/**
 * The cell records of a table row as ChartWriter writes them (MS-DOC table sprms): the writer they go to and
 * the row's cells, by index.
 */
public final class RecordBuffer {
    public CommandWriter writer;
    public GdCollection cells;

    /**
     * The vertical merge of cell index (sprmTVertMerge, 0xD62B): a count byte of 2, the cell index and the
     * merge flags (3 starts a merged run, 1 continues it).
     */
    public final void writeCellFlag(int index, int flags) {
        writer.writeShort((short) 0xD62B);
        writer.writeByte((byte) 2);
        writer.writeByte((byte) index);
        writer.writeByte((byte) flags);
    }
    /**
     * A cell-spacing or padding record over the whole row (sprmTCellSpacingDefault, sprmTCellPaddingDefault:
     * the CSSA operand): a count byte of 6, itcFirst 0 and itcLim 1, the sides (1 top, 2 left, 4 bottom,
     * 8 right), ftsDxa (3) and the width in twips. Nothing is written when the value is not set.
     */
    public final void writeVarOption(int sprm, int sides, Object value) {
        if (value == null) {
            return;
        }
        writer.writeShort((short) sprm);
        writer.writeByte((byte) 6);
        writer.writeByte((byte) 0);
        writer.writeByte((byte) 1);
        writer.writeByte((byte) sides);
        writer.writeByte((byte) 3);
        writer.writeShort((short) ((Number) value).intValue());
    }

    // Stand-in: ChartWriter calls it before the row's cell records (false, then true in the full pass); what it writes is not given.
    public final void writeFlag(boolean value) {
    }

    // Stand-in: ChartWriter calls it after the row's cell records; nothing is kept here to flush.
    public final void flushRecords() {
    }

    /** The shading of the row's own cells (writeCells over cells). */
    public final void writeOp(int sprm) {
        writeCells(cells, sprm);
    }

    /**
     * The cells' shading (key 3170) as one of the sprmTDefTableShd* records: each covers 22 cells, the part
     * CharsetMaps.sprmKind gives (0 the first 22, 1 the next, 2 the third). 0xD609 holds a Shd80 (2 bytes) per
     * cell, the others a SHD (10 bytes); a cell without shading is written as none. Nothing is written when no
     * cell of the part has shading.
     */
    public final void writeCells(GdCollection list, int sprm) {
        int first = CharsetMaps.sprmKind(sprm) * 22;
        int limit = Math.min(list.getCount(), first + 22);
        boolean shaded = false;
        for (int i = first; i < limit; i++) {
            shaded |= list.getItem(i).getCellStyle() != null;
        }
        if (!shaded) {
            return;
        }
        boolean shd80 = sprm == 0xD609;
        writer.writeShort((short) sprm);
        writer.writeByte((byte) ((limit - first) * (shd80 ? 2 : 10)));
        for (int i = first; i < limit; i++) {
            LayoutSettings shading = list.getItem(i).getCellStyle();
            if (shading == null) {
                shading = LayoutSettings.DEFAULT;
            }
            if (shd80) {
                LabelUtil.writeCellKey(shading, writer);
            } else {
                DrawingWriter2.writeShading(shading, writer);
            }
        }
    }

    /** One border of a cell's TC80 (key 3110 top, 3120 left, 3130 bottom, 3140 right) as a BRC80. */
    public final void writeCellAttr(CellProperties cell, int key) {
        writeBorder((BorderLine) cell.getProperty(key), writer, false);
    }

    /**
     * The full colour of one border of every cell (sprmTBrcTopCv to sprmTBrcRightCv, 0xD61A to 0xD61D, with
     * the keys of writeCellAttr), which the BRC80s of the TC80s give only as a colour index: a COLORREF per
     * cell, automatic for a cell without that border. Nothing is written when no cell has it.
     */
    public final void writeAttrRecords(int sprm, int key) {
        boolean any = false;
        for (int i = 0; i < cells.getCount(); i++) {
            any |= cells.getItem(i).getProperty(key) != null;
        }
        if (!any) {
            return;
        }
        writer.writeShort((short) sprm);
        writer.writeByte((byte) (cells.getCount() * 4));
        for (int i = 0; i < cells.getCount(); i++) {
            BorderLine border = (BorderLine) cells.getItem(i).getProperty(key);
            writer.writeInt(ColorIndexer.toColorRef(border != null ? border.getStyle() : null));
        }
    }

    /**
     * A border as the binary Word table records hold it: a BRC (full, 8 bytes: COLORREF, width, type, then
     * the spacing in points with the shadow and frame bits) or a BRC80 (4 bytes: width, type, colour index,
     * spacing and bits). The width is in eighths of a point, in points for the art borders (kinds from 64);
     * a missing border is written as none (all zero).
     */
    public static void writeBorder(BorderLine border, DataWriter writer, boolean full) {
        int width = 0, kind = 0, bits = 0;
        Color2 color = null;
        if (border != null) {
            width = border.isThick() ? (int) border.getWidth() : (int) Math.round(border.getWidth() * 8);
            kind = border.getKind();
            bits = ((int) border.getTextDistance() & 31) | (border.isShadowed() ? 32 : 0) | (border.isHidden() ? 64 : 0);
            color = border.getStyle();
        }
        if (full) {
            writer.writeInt(border != null ? ColorIndexer.toColorRef(color) : 0);
            writer.writeByte((byte) width);
            writer.writeByte((byte) kind);
            writer.writeShort((short) bits);
        } else {
            writer.writeByte((byte) width);
            writer.writeByte((byte) kind);
            writer.writeByte((byte) ColorIndexer.toIndex(color));
            writer.writeByte((byte) bits);
        }
    }
}
