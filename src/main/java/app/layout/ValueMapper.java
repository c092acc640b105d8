/*
 * Reads a list of integer operands, each an unsigned 16-bit value when WordFibReader.isShortForm
 * accepts the variant, otherwise a 32-bit int.
 */
package app.layout;

import app.codec.BinaryInput;

public final class ValueMapper extends RecordList<IntOperand> {
    public int variant;

    public ValueMapper(int variant) {
        // The 2 or 4 passed up matches the bytes readRecord reads per entry for the same variant.
        super(WordFibReader.isShortForm(variant) ? 2 : 4);
        this.variant = variant;
    }

    @Override
    public final IntOperand readRecord(BinaryInput input) {
        int i;
        if (WordFibReader.isShortForm(this.variant)) {
            i = input.readUnsignedShort();
        } else {
            i = input.readInt32();
        }
        return new IntOperand(i);
    }
}
