package app.layout;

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
}
