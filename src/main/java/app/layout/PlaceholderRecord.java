package app.layout;

import app.codec.BinaryInput;

/**
 * The client anchor record (OfficeArt type 61456, just before the client data record IntRecord) of a shape
 * written without bounds: it holds a single int in place of the anchor, Integer.MIN_VALUE for a shape of role 3.
 */
public final class PlaceholderRecord extends ElementBase {
   public int value;

   public PlaceholderRecord() {
      super(61456, 0);
   }

   @Override
   public final void read(BinaryInput input) {
      this.value = input.readInt();
   }

   @Override
   public final void write(RecordWriter writer) {
      writer.output.writeInt(this.value);
   }
}
