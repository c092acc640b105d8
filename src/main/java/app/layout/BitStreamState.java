/*
 * The constructor saves the reader position, seeks by 511 with origin 1, stores the next byte
 * masked to 0–255 in flags, then seeks back.
 */
package app.layout;

import app.codec.BinaryInput;

public abstract class BitStreamState {
    public BinaryInput stream;
    public long savedPosition;
    public int flags;

    public BitStreamState(BinaryInput binaryInput) {
        this.stream = binaryInput;
        this.savedPosition = binaryInput.reader.getPosition();
        binaryInput.reader.seek(511L, 1);
        this.flags = binaryInput.readByte() & 255;
        binaryInput.reader.seek(this.savedPosition, 0);
    }
}
