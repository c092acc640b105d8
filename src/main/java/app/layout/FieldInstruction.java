/*
 * Decodes one field instruction record from an InstructionReader during construction, choosing
 * what to read by a 16-bit type code. Each read consumes stream data even when its value is
 * discarded, so the order of reads must match the record layout exactly.
 */
package app.layout;

public final class FieldInstruction implements Cloneable {
    public InstructionReader reader;
    public int typeCode;
    public String terminator;
    public String formula;
    public short flags;
    public String instrName;
    public String instrArg;
    public String target;
    public String switchesB;
    public String switchesA;
    public int formatCode;
    public int resultLength;
    public byte[] resultBytes;

    public FieldInstruction(InstructionReader rd) {
        this.reader = rd;
        // The terminator is read first, through readUntil(62), before the type code.
        this.terminator = this.reader.readUntil(62);
        // Masking makes the code unsigned, so a raw short of -1 becomes 65535 and falls to the
        // default branch.
        this.typeCode = this.reader.readShort() & '\uffff';
        switch (this.typeCode) {
            case 13:
                this.reader.readInt();
                this.formula = this.reader.readString();
                this.reader.readInt();
                this.reader.skipValue();
                break;
            case 14:
                this.reader.readInt();
                this.switchesA = this.reader.readString();
                this.switchesB = this.reader.readString();
                // The format code is read straight from the underlying stream rather than through
                // the reader's readInt.
                this.formatCode = this.reader.stream.readInt();
                this.flags = this.reader.readShort();
                break;
            case 47:
                this.readFields();
                break;
            case 51:
                this.target = this.reader.readString();
                // Type 51 continues with the type-47 fields only when the next short is 47, and
                // that short is consumed first.
                if (this.reader.peekShort() == 47) {
                    this.reader.readShort();
                    this.readFields();
                }
                break;
            default:
                // Unknown type codes abort construction.
                throw new UnsupportedOperationException();
        }
    }

    public final void readFields() {
        this.reader.readInt();
        this.instrName = this.reader.readString();
        this.reader.readInt();
        this.reader.skipValue();
        // The extra readUntil(62) step runs only when the next short is 22.
        if (this.reader.peekShort() == 22) {
            this.reader.readUntil(62);
        }

        this.reader.skipValue();
        this.reader.readInt();
        this.instrArg = this.reader.readString();
        this.reader.readInt();
        this.reader.skipValue();
        // A fixed 16-byte block, read from the underlying stream, comes before the result length.
        this.resultBytes = this.reader.stream.readBytes(16);
        this.resultLength = this.reader.readInt();
    }

    public final FieldInstruction copy() {
        try {
            // Object.clone is shallow, so the copy shares reader and resultBytes with the
            // original.
            return (FieldInstruction)this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
