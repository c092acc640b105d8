// Stand-in: the reader of a field instruction record (FieldInstruction); the numbers come from its stream, while the layout of its strings and skipped values is shown by no neighbour (neutral results: null, 0, nothing skipped).
package app.layout;

import app.codec.BinaryInput;

public class InstructionReader {
    public BinaryInput stream;

    public InstructionReader(BinaryInput stream) {
        this.stream = stream;
    }

    public int readInt() {
        return this.stream.readInt();
    }

    public short readShort() {
        return this.stream.readShort();
    }

    public short peekShort() {
        return 0;
    }

    public String readString() {
        return null;
    }

    public String readUntil(int delimiter) {
        return null;
    }

    public void skipValue() {
    }
}
