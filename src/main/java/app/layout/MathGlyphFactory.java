/*
 * A record list whose entries are each built as a MathItem read from the binary input.
 */
package app.layout;

import app.codec.BinaryInput;

public final class MathGlyphFactory extends RecordList<MathItem> {

    public MathGlyphFactory() {
        super(6);
    }

    @Override
    public final MathItem readRecord(BinaryInput reader) {
        return new MathItem(reader);
    }
}
