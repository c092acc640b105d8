/*
 * Holds a native OLE payload as raw bytes. It is stored as an int length followed by that many
 * bytes.
 */
package app.layout;

import app.codec.BinaryInput;
import app.codec.DataWriter;

public final class Ole10NativeData extends OleStream {
  @Override
  public final String getName() {
    return "\001Ole10Native";
  }

  @Override
  public final void write(DataWriter writer) {
    // This mirrors the reading constructor: the length first, then the bytes, so reading back what
    // was written gives the same array.
    writer.writeInt(this.data.length);
    writer.writeBytes(this.data);
  }

  public byte[] data;

  public Ole10NativeData() {}

  public Ole10NativeData(BinaryInput input) {
    this.data = input.readBytes(input.readInt());
  }
}
