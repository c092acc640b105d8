/*
 * Writes tagged records: a 16-bit tag followed by a 32-bit int, a 16-bit value, one byte, or a
 * boolean as byte 1 or 0, with a Unicode encoder set for text.
 */
package app.layout;

import app.codec.CodePageEncoding;
import app.codec.DataWriter;
import app.codec.OutputSink;

public final class CommandWriter extends DataWriter {
  public CommandWriter(OutputSink stream) {
    super(stream);
    this.encoder = CodePageEncoding.getUnicode();
  }

  public final void writeShortInt(int type, int data) {
    // The cast keeps only the tag's low 16 bits, so 0x12345 is written as 0x2345; each writer
    // below does the same.
    writeShort((short) type);
    writeInt(data);
  }

  public final void writeShortPair(int type, int data) {
    writeShort((short) type);
    writeShort((short) data);
  }

  public final void writeShortByte(int type, int flag) {
    writeShort((short) type);
    writeByte((byte) flag);
  }

  public final void writeShortBool(int type, boolean b) {
    writeShort((short) type);
    writeByte((byte) (b ? 1 : 0));
  }
}
