/*
 * Reads section pieces from a binary stream and stores them in a SectionMap by key, using the
 * level passed to the constructor. Each piece either points to section data at an offset from the
 * saved position or stands for empty section data. The stream position is restored after each
 * piece, so a caller walking a table of pieces can keep reading in order.
 */
package app.layout;

import app.codec.BinaryInput;
import app.codec.IndexSet;

public final class SectionWriter extends BitStreamState implements PlcHandler {
    public SectionMap sink;
    public int level;

    @Override
    public final void addPiece(BinaryInput input, int index, int key) {
        ByteOperandSegment changeset = new ByteOperandSegment(input, this.level);
        // The caller's read position is saved here and restored in the finally block, even when
        // SectionData.read throws.
        long position = input.stream.getPosition();
        try {
            SectionData semantics;
            if (changeset.value != 0) {
                // The segment value is an offset in 16-bit units from the saved position.
                input.stream.seek(this.savedPosition + (changeset.value * 2), 0);
                semantics = SectionData.read(input, true, this.level);
            } else {
                // A zero segment value means the piece has no stored data, so a default
                // SectionData is stored in its place.
                semantics = new SectionData();
            }
            IndexSet indexes = this.sink.indexes;
            // Only the first piece's index is recorded; later pieces leave the index set as it is.
            if (indexes.count == 0) {
                indexes.add(index);
            }
            this.sink.put(key, semantics);
        } finally {
            input.stream.seek(position, 0);
        }
    }

    public SectionWriter(BinaryInput input, int level) {
        super(input);
        this.level = level;
    }
}
