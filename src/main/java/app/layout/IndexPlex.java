package app.layout;

import app.codec.BinaryInput;
import app.codec.DataWriter;
import java.util.ArrayList;

/**
 * The reference table of footnotes or endnotes in a binary Word file (a PLC): the character
 * position of each reference, one position more that ends the last, and a FootnoteRef per
 * reference (2 bytes each).
 */
public final class IndexPlex {
    public ArrayList<Integer> positions = new ArrayList<>();
    public ArrayList<FootnoteRef> items = new ArrayList<>();

    /** Reads the table at range; an empty range leaves it empty. */
    public final void read(BinaryInput input, FileRange range) {
        if (range == null || range.length == 0) {
            return;
        }
        input.stream.seek(range.offset, 0);
        PlcReader.read(input, range.length, 2, (reader, start, end) -> {
            if (positions.isEmpty()) {
                positions.add(start);
            }
            positions.add(end);
            items.add(new FootnoteRef(reader.readShort()));
        }, "PlcffndRef");
    }

    public final int count() {
        return items.size();
    }

    public final Object get(int index) {
        return items.get(index);
    }

    /**
     * The index of the reference at position cp. With exact, only a reference at cp counts;
     * otherwise the last reference at or before cp. -1 when there is none.
     */
    public final int find(int cp, boolean exact) {
        int low = 0;
        int high = items.size() - 1;
        int found = -1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int position = positions.get(mid);
            if (position == cp) {
                return mid;
            }
            if (position < cp) {
                found = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return exact ? -1 : found;
    }

    public final IndexPlex copy() {
        IndexPlex copy = new IndexPlex();
        copy.positions.addAll(positions);
        for (FootnoteRef item : items) {
            copy.items.add(new FootnoteRef(item.value));
        }
        return copy;
    }

    /** Writes the table as read and gives its length in bytes (0 when it is empty). */
    public final int write(DataWriter output) {
        if (items.isEmpty()) {
            return 0;
        }
        for (int position : positions) {
            output.writeInt(position);
        }
        for (FootnoteRef item : items) {
            output.writeShort((short) item.value);
        }
        return positions.size() * 4 + items.size() * 2;
    }
}
