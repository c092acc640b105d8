package app.layout;

/**
 * Writes a cell property of a table row as MS-DOC table sprms whose operand names a cell range (itcFirst,
 * itcLim): one record for each run of neighbouring cells that hold the same value.
 */
public final class RecordEmitter {
    private RecordEmitter() {
    }

    /**
     * The value under key of each cell, as records of type sprm. A cell without the value ends a run and
     * writes nothing; a Boolean is written as 1 or 0. The operand's size is the one the sprm's spra (its top
     * three bits) gives: 3, four bytes (itcFirst, itcLim, a 16-bit value); 7, three bytes (itcFirst, itcLim,
     * one byte); 6, a count byte of 3 followed by those three bytes.
     */
    public static void emitRecords(GdCollection cells, int key, int sprm, RecordBuffer buffer) {
        int runStart = -1;
        Object runValue = null;
        for (int i = 0; i <= cells.getCount(); i++) {
            Object value = i < cells.getCount() ? cells.getItem(i).getProperty(key) : null;
            if (runStart >= 0 && (value == null || !value.equals(runValue))) {
                writeRangeRecord(buffer.writer, sprm, runStart, i, runValue);
                runStart = -1;
            }
            if (value != null && runStart < 0) {
                runStart = i;
                runValue = value;
            }
        }
    }

    private static void writeRangeRecord(CommandWriter writer, int sprm, int first, int limit, Object value) {
        int operand = value instanceof Boolean ? ((Boolean) value ? 1 : 0) : ((Number) value).intValue();
        int spra = (sprm >> 13) & 7;
        writer.writeShort((short) sprm);
        if (spra == 6) {
            writer.writeByte((byte) 3);
        }
        writer.writeByte((byte) first);
        writer.writeByte((byte) limit);
        if (spra == 3) {
            writer.writeShort((short) operand);
        } else {
            writer.writeByte((byte) operand);
        }
    }

    // Stand-in: the sorted cell records of an sprm are not written here.
    public static void emitSortedRecords(GdCollection cells, int sprm, RecordBuffer buffer, java.util.Comparator<SortItem> comparator) {
    }

    // Stand-in: the row's own records (ChartWriter:415/514, after its sorted cell records) are not written here.
    public static void emitRowRecords(RowProperties row, ChartWriter writer, java.util.Comparator<SortItem> comparator) {
    }
}
