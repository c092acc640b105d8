package app.layout;

import app.codec.BinaryInput;
import app.codec.OutputSink;

public final class SkipRecord {
  /** Reads the record header and seeks past the record body. */
  public SkipRecord(BinaryInput input) {
    // The first short of the header is read only to advance past it.
    input.readShort();
    int length = input.readShort();
    // The mask reads the length as unsigned: a stored short of -1 skips 65535 bytes.
    long skip = (long) (length & 65535);
    OutputSink stream = input.stream;
    long position = stream.getPosition();
    stream.setPosition(position + skip);
  }
}
