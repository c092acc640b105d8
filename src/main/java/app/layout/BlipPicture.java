/*
 * Abstract picture record that holds one or two 16-byte unique IDs and reads them from, or writes
 * them to, a binary record stream. Bit 0 of the header instance decides whether the second ID is
 * present. The image format is stored as an offset from a fixed base in the header type. Setting
 * the format also fixes the instance, so it changes what readUids and writeUids handle.
 */
package app.layout;

import app.codec.BinaryInput;
import app.codec.UniqueId;

public abstract class BlipPicture extends ElementBase {
    public UniqueId uid;
    public UniqueId secondaryUid;

    public BlipPicture() {
        this.uid = UniqueId.EMPTY;
        this.secondaryUid = UniqueId.EMPTY;
    }

    public BlipPicture(UniqueId uid) {
        this.uid = UniqueId.EMPTY;
        this.secondaryUid = UniqueId.EMPTY;
        // The second ID stays EMPTY, and only the first takes the given value.
        this.uid = uid;
    }

    public abstract byte[] toBytes();

    public final void readUids(BinaryInput binaryInput) {
        this.uid = new UniqueId(binaryInput.readBytes(16));
        // Bit 0 of the instance is the only switch for the second ID, and writeUids checks the
        // same bit, so both stay symmetric.
        if ((this.header.instance & 1) != 0) {
            this.secondaryUid = new UniqueId(binaryInput.readBytes(16));
        }
    }

    public final void writeUids(RecordWriter writer) {
        byte[] a;
        byte[] bl = this.uid.toByteArray();
        writer.output.output.write(bl, 0, bl.length);
        if ((this.header.instance & 1) != 0) {
            a = this.secondaryUid.toByteArray();
            writer.output.output.write(a, 0, a.length);
        }
    }

    public final int getFormat() {
        // A header type of 61466 gives format 2; setFormat reverses this.
        return this.header.type - 61464;
    }

    public final void setFormat(int n) {
        RecordHeader header = this.header;
        header.type = n + 61464;
        // Every instance value set here is even, so after setFormat only the first ID is read and
        // written.
        switch (n) {
            default:
                throw new IllegalStateException("Unknown image format.");
            case 2:
                header.instance = 980;
                return;
            case 3:
                header.instance = 534;
                return;
            case 4:
                header.instance = 1346;
                return;
            case 5:
                header.instance = 1130;
                return;
            case 6:
                header.instance = 1760;
                return;
            case 7:
                header.instance = 1960;
        }
    }

    public abstract int getDataLength();
}
