package app.codec;

/** A packed PICT pixel-map opcode (0x009B and kin), read like a PixMapPict. */
public class CompressedPixMapPict extends PixMapPict {
}
