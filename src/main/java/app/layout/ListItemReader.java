/*
 * Reads one list entry: the next id from the entry table, a level index and an unsigned 16-bit
 * value. The id is mapped through the source map to a code. Codes absent from the default table
 * take their name from the names table at code minus 1 and index 0. The entry is stored under
 * child, and the level's count is set to the id.
 */
package app.layout;

import app.codec.BinaryInput;
import app.codec.IntArrays;

public final class ListItemReader
implements EntryReader {
    public ListTableContext context;

    public ListItemReader(ListTableContext context) {
        this.context = context;
    }

    @Override
    public final void readEntry(BinaryInput binaryInput, int child, int length) {
        ListTableContext context = this.context;
        int id = context.entries.nextId();
        int levelIndex = binaryInput.readInt();
        int value = binaryInput.readShort() & 0xFFFF;
        int code = context.source.map.lookup(id);
        int index = IntArrays.indexOf(ListDefaults.table.ids, code);
        String string = "";
        if (index == Integer.MIN_VALUE) {
            string = context.names.table.get(code - 1);
            index = 0;
        }
        ListEntry entry = new ListEntry(null, id, string, index, value);
        context.entries.put(child, entry);
        ((ListLevelRef) context.levels.items.get(levelIndex)).count = id;
    }
}
