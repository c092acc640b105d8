package app.codec;

import java.util.zip.CRC32;

/** A checksum of a block of bytes (CRC-32), used as a cache key for identical data. */
public final class DataHash {
    public final int value;

    public DataHash(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, data.length);
        this.value = (int) crc.getValue();
    }
}
