/*
 * Record with fixed type code 61457 that reads and writes a single int value.
 */
package app.layout;

import app.codec.BinaryInput;

public final class IntRecord extends ElementBase {
   public int value;

   public IntRecord() {
      super(61457, 0);
   }

   @Override
   public final void read(BinaryInput input) {
      this.value = input.readInt();
   }

   @Override
   public final void write(RecordWriter writer) {
      int value = this.value;
      writer.output.writeInt(value);
   }
}
