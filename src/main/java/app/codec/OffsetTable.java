/*
 * Stores a list of byte items as one concatenated data array plus count + 1 one-based offsets,
 * where item i spans data from offsets[i] - 1 up to offsets[i + 1] - 1. Tables are built from a
 * list, parsed from a TableReader by read, and written by write with the smallest offset width
 * that fits. sizeOf computes the byte size of that same layout.
 */
package app.codec;

import java.util.ArrayList;

/**
 * Таблица элементов: число элементов, размер смещения, смещения (отсчёт от 1) и общие данные.
 */
public final class OffsetTable {
    public int count;
    public byte[] data;
    public int[] offsets;

    public OffsetTable(ArrayList<byte[]> items) {
        if (items.size() == 0) {
            data = new byte[0];
            offsets = new int[0];
            count = 0;
        }
        else {
            ByteAccumulator data = new ByteAccumulator(0);
            try {
                // Items of lengths 3 and 2 give offsets 1, 4, 6 and five data bytes. The last
                // offset is always data length + 1.
                offsets = new int[(count = items.size()) + 1];
                offsets[0] = 1;
                for (int i = 0; i < count; i++) {
                    byte[] item = items.get(i);
                    data.write(item, 0, item.length);
                    offsets[i + 1] = (int)data.getPosition() + 1;
                }
                this.data = data.toArray();
            } finally {
                data.close();
            }
        }
    }

    /**
     * Used by read, which assigns every field itself.
     */
    public OffsetTable() {

    }

    public static OffsetTable read(TableReader r) {
        OffsetTable instance = new OffsetTable();
        instance.count = r.readUInt16() & 0xFFFF;
        // An empty table is only the 2-byte count: no offset-size byte and no offsets follow.
        if (instance.count == 0) {
            instance.data = new byte[0];
            instance.offsets = new int[0];
            return instance;
        }
        // The offset size is 1 to 4 bytes, and any other value throws IllegalStateException.
        short offsetSize = (short)(r.input.readByte() & 0xFF);
        int[] offsets = new int[instance.count + 1];
        for (int i = 0, j; i < offsets.length; i++) {
            switch (offsetSize) {
                case 1:
                    j = r.input.readByte() & 0xFF;
                    break;
                case 2:
                    j = r.input.readInt16() & 0xFFFF;
                    break;
                case 3:
                    j = r.input.readInt24();
                    break;
                case 4:
                    j = (int)(r.input.readUInt32() & 0xFFFFFFFFL);
                    break;
                default:
                    throw new IllegalStateException("Unexpected offset size.");
            }
            // Offsets must be at least 1 and must never decrease, so every entry length is
            // non-negative.
            if (j < 1 || (i > 0 && j < offsets[i - 1])) {
                throw new IllegalStateException("Invalid offset.");
            }
            offsets[i] = j;
        }
        instance.offsets = offsets;
        // The data length comes from the last offset: offsets ending at 6 read 5 bytes.
        instance.data = r.readBytes(offsets[instance.count] - 1);
        return instance;
    }

    public final void write(FormulaCache w) {
        w.writer.writeUInt16((short)count & 0xFFFF);
        if (count == 0) {
            return;
        }
        // The width is chosen from the data length because the largest offset is data.length + 1.
        short offsetSize = offsetSize(data.length);
        if (offsetSize < 0 || offsetSize > 4) {
            throw new IllegalStateException("Invalid offset.");
        }
        w.writer.writeByte((byte)offsetSize);

        for(int offset : offsets) {
            switch (offsetSize) {
                case 1:
                    w.writer.writeByte((byte)offset);
                    break;
                case 2:
                    w.writer.writeUInt16(offset);
                    break;
                case 3:
                    w.writer.writeUInt24(offset);
                    break;
                case 4:
                    w.writer.writeInt32(offset);
                    break;
                default:
                    throw new IllegalStateException("Unexpected offset size.");
            }
        }
        w.writeBytes(data);
    }

    /**
     * The size is 2 count bytes, 1 offset-size byte, count + 1 offsets and the data. Two items in
     * 5 bytes take 3 + 3 * 1 + 5 = 11.
     */
    public static int sizeOf(int count, int dataSize) {
        if (count == 0) {
            return 2;
        }
        return 3 + (count + 1) * offsetSize(dataSize) + dataSize;
    }

    public static short offsetSize(int itemSize) {
        // The +1 accounts for one-based offsets: 255 data bytes need offset 256, which takes 2
        // bytes.
        int value = itemSize + 1;
        if (value < (1 << 8)) {
            return 1;
        }
        if (value < (1 << 16)) {
            return 2;
        }
        if (value < (1 << 24)) {
            return 3;
        }
        return 4;
    }

    public final int size() {
        return sizeOf(count, data.length);
    }

    public final byte[] getEntry(int index) {
        if (index < 0 || index >= count) {
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: "+"index");
        }
        int entryOffset = offsets[index] - 1;
        int entryLength = offsets[index + 1] - offsets[index];
        // Offsets are checked against data, so a malformed table throws instead of reading past
        // the array.
        if (entryOffset < 0 || entryLength < 0 || entryOffset > data.length - entryLength) {
            throw new IllegalStateException("Invalid offset.");
        }
        byte[] buf = new byte[entryLength];
        for (int i = 0; i < buf.length; i++) {
            buf[i] = data[entryOffset + i];
        }
        return buf;
    }
}
