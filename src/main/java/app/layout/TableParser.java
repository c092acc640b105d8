package app.layout;

import app.codec.BinaryInput;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads the property blocks of a form control's stream after its property mask (flags): first the
 * fixed-size fields of the data block, each present only when its mask bit is set and aligned to its
 * own size from the block's start; then, 4-byte aligned, the extra data block (size, strings). A
 * string is a count of bytes whose top bit marks one byte a char (else UTF-16LE), padded to 4 bytes.
 * Id 31999 marks a value the caller keeps but that is not stored.
 */
public final class TableParser {
    public BinaryInput stream;
    public TableData properties;
    public int flags;
    public int offset;
    public boolean inExtraData;

    public TableParser(BinaryInput stream, TableData properties) {
        this.stream = stream;
        this.properties = properties;
    }

    /** A data-block field of size 1, 2 or 4 bytes; 0 when its bit is clear. */
    public int parseField(int mask, int size, int id) {
        if ((flags & mask) == 0) {
            return 0;
        }
        align(size);
        int value = size == 1 ? stream.readByte() & 0xFF : size == 2 ? stream.readUnsignedShort() : stream.readInt();
        offset += size;
        if (id != 31999) {
            properties.put(id, value);
        }
        return value;
    }

    /** The control's size in the extra data block: width and height. */
    public void parseSimple(int mask, int id) {
        if ((flags & mask) != 0) {
            startExtraData();
            int width = stream.readInt();
            int height = stream.readInt();
            offset += 8;
            properties.put(id, new int[] {width, height});
        }
    }

    /** One string of the extra data block, its length given by the data block's count field. */
    public void readBlock(int mask, int count, int id) {
        if ((flags & mask) != 0) {
            startExtraData();
            properties.put(id, readString(count));
        }
    }

    /** An array of strings of size bytes in the extra data block, each with its own count. */
    public void collectList(int mask, ArrayList<String> list, int size) {
        if ((flags & mask) != 0) {
            startExtraData();
            int end = offset + size;
            while (offset < end) {
                int count = stream.readInt();
                offset += 4;
                list.add(readString(count));
            }
        }
    }

    public String readString(int count) {
        int length = count & 0x7FFFFFFF;
        byte[] bytes = stream.readBytes(length);
        offset += length;
        align(4);
        return new String(bytes, count < 0 ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_16LE);
    }

    public void startExtraData() {
        if (!inExtraData) {
            inExtraData = true;
            align(4);
        }
    }

    public void align(int size) {
        int pad = (size - offset % size) % size;
        if (pad > 0) {
            stream.readBytes(pad);
            offset += pad;
        }
    }
}
