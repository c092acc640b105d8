package app.layout;

import app.codec.BinaryInput;
import app.codec.DataWriter;
import java.util.ArrayList;

/**
 * The text table of footnotes or endnotes in a binary Word file (a PLC without data items): the
 * character position in the note story where each note's text starts, and the position after the
 * last one.
 */
public final class OffsetPlex {
    public ArrayList<Integer> positions = new ArrayList<>();

    /** Reads the table at range; an empty range leaves it empty. */
    public final void read(BinaryInput input, FileRange range) {
        if (range == null || range.length == 0) {
            return;
        }
        input.stream.seek(range.offset, 0);
        PlcReader.read(input, range.length, 0, (reader, start, end) -> {
            if (positions.isEmpty()) {
                positions.add(start);
            }
            positions.add(end);
        }, "PlcffndTxt");
    }

    public final int getOffset(int index) {
        return positions.get(index);
    }

    public final OffsetPlex copy() {
        OffsetPlex copy = new OffsetPlex();
        copy.positions.addAll(positions);
        return copy;
    }

    /** Writes the positions and gives their length in bytes (0 when there are none). */
    public final int write(DataWriter output) {
        for (int position : positions) {
            output.writeInt(position);
        }
        return positions.size() * 4;
    }
}
