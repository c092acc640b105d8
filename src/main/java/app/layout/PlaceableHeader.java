/*
 * Reads a header from the input in a fixed order: six single bytes, then five shorts. Of the
 * bytes, the first three are kept and bits 4 and 8 of the fourth are stored. The first, third,
 * fourth and fifth shorts become left, top, right and bottom.
 */
package app.layout;

import app.codec.BinaryInput;

public final class PlaceableHeader {
  public byte headerType;
  public byte headerVersion;
  public byte headerFlags;
  public boolean flagBit4;
  public boolean flagBit8;
  public int bottom;
  public int left;
  public int right;
  public int top;

  public PlaceableHeader(BinaryInput input) {
    this.headerType = input.readByte();
    this.headerVersion = input.readByte();
    this.headerFlags = input.readByte();
    // Masking with 255 treats the byte as unsigned before its bits are tested.
    int b = input.readByte() & 255;
    this.flagBit4 = (b & 4) != 0;
    this.flagBit8 = (b & 8) != 0;
    boolean flag16 = (b & 16) != 0;
    boolean flag32 = (b & 32) != 0;
    boolean flag64 = (b & 64) != 0;
    boolean flag128 = (b & 128) != 0;
    int c = input.readByte() & 255;
    boolean flag1 = (c & 1) != 0;
    boolean flag2 = (c & 2) != 0;
    boolean flag4 = (c & 4) != 0;
    input.readByte();
    this.left = input.readShort();
    input.readShort();
    this.top = input.readShort();
    this.right = input.readShort();
    this.bottom = input.readShort();
  }
}
