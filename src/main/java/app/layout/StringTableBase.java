/*
 * Base for string tables stored in a binary stream. readRange seeks to a region, reads a header
 * and passes each decoded string to onString; writeTable writes a header and hands the body to
 * writeContent. Subclasses supply the count, the size, per-string handling and the body output.
 */
package app.layout;

import app.codec.BinaryInput;
import app.codec.DataWriter;

public abstract class StringTableBase {
  public abstract int getCount();

  public final void readString(BinaryInput input, boolean wide) {
    // Narrow tables store a one-byte length masked to 0 to 255, while wide ones store a short.
    int length = (wide?input.readShort():input.readByte() & 255);
    onString(new String(app.doc.layout.LabelUtil.readEncodedChars(input, wide, length)), input);
  }

  public abstract int getSize();

  public abstract void onString(String str, BinaryInput input);

  public abstract void writeContent(DataWriter writer);

  /**
   * Returns the number of bytes written; a narrow table with no strings writes nothing and returns
   * 0. The header is -1, then the count (an int when wide, a short otherwise), then getSize().
   */
  public final int writeTable(DataWriter writer, boolean wide) {
    int count = getCount();
    if(count == 0 && !wide) {
      return 0;
    }
    long start = writer.output.position();
    writer.writeShort((short)-1);
    if(wide) {
      writer.writeInt(count);
    }
    else {
      writer.writeShort((short)count);
    }
    writer.writeShort((short)getSize());
    writeContent(writer);
    return (int)(writer.output.position() - start);
  }

  public final void readRange(BinaryInput input, int offset, int length) {
    boolean wide;
    int marked;
    if(length == 0) {
      return;
    }
    input.stream.seek(offset);
    // A leading 0xFFFF marks 16-bit string lengths; the real count follows it.
    int count = input.readShort() & '\uFFFF';
    if(count == 65535) {
      marked = 1;
    }
    else {
      marked = 0;
    }
    if(marked != 0) {
      wide = true;
      count = input.readShort();
    }
    else {
      wide = false;
    }
    short flag = input.readShort();
    // A zero count with a positive flag still reads one string.
    if(count == 0 && (((int)flag)) > 0) {
      count = 1;
    }
    int end = offset + length;
    int i = 0;
    // Stops early once the stream position reaches offset plus length, so a count larger than the
    // region never reads past it.
    while(i < count) {
      long position = input.stream.position();
      if(position < (((long)end))) {
        this.readString(input, wide);
        ++i;
        continue;
      }
      return;
    }
  }
}
