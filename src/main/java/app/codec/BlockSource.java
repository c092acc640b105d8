package app.codec;

/**
 * Each call to nextBlock returns a block of bytes.
 */
public interface BlockSource<T extends Digest2> extends Digest2 {
    byte[] nextBlock();
}
