/*
 * Collects integer offsets from string table records into an index set and writes them back as
 * records of the same shape. Each written record holds an empty limited string, the short 256, the
 * offset and -1.
 */
package app.layout;

import app.codec.BinaryInput;
import app.codec.DataWriter;
import app.codec.IndexSet;

public final class ContentIndexWriter extends StringTableBase {
    public IndexSet entries;

    public ContentIndexWriter() {
        entries = new IndexSet();
    }

    @Override
    public final void onString(final String s, final BinaryInput input) {
        // The short before the offset and the int after it are read only to move past them.
        input.readShort();
        final int offset = input.readInt();
        entries.add(offset);
        input.readInt();
    }

    @Override
    public final int getSize() {
        // 4 + 4 + 2 = 10 bytes per record.
        return 2 * Integer.BYTES + Short.BYTES;
    }

    @Override
    public final int getCount() {
        return entries.count;
    }

    @Override
    public final void writeContent(DataWriter writer) {
        for (int i = 0; i < entries.count; ++i) {
            LabelUtil.writeLimitedString("", 2147483647, writer, true, false);
            writer.writeShort((short) 256);
            writer.writeInt(entries.get(i));
            writer.writeInt(-1);
        }
    }
}
