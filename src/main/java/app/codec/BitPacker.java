/*
 * Packs bits, most significant first, into a caller's byte array: setBit marks the current bit,
 * nextBit moves lower and stores the byte after bit 0, and seek or flushByte write any partly
 * filled byte.
 */
package app.codec;

public final class BitPacker {
    public byte[] buf;
    public int pos;
    public int mask;
    public int cur;

    public BitPacker(byte[] buf) {
        this.buf = buf;
        this.mask = 128;
        this.cur = 0;
    }

    public final void flushByte() {
        if (this.mask != 128 && this.pos < this.buf.length) {
            this.buf[this.pos] = (byte) this.cur;
        }
    }

    public final void setBit() {
        this.cur = (this.mask & 255) + this.cur;
    }

    public final void nextBit() {
        if (this.mask == 1) {
            this.buf[this.pos] = (byte) this.cur;
            seek(this.pos + 1);
            return;
        }
        this.mask >>= 1;
    }

    public final void seek(int i) {
        flushByte();
        this.mask = 128;
        this.cur = 0;
        this.pos = i;
    }
}
