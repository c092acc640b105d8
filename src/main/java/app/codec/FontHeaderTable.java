/*
 * Reads and writes a fixed-order font header record, and write emits the fields in the same order
 * read consumes them. read stops with UnsupportedOperationException when the version is not 65536
 * or the magic number does not match. The two 64-bit timestamps go through the raw input/output
 * and BitArrays.byteSwapLong in both directions, so a read followed by a write returns the same
 * field order and values.
 */
package app.codec;

public final class FontHeaderTable extends FontTable {
   public int version;
   public int fontRevision;
   public int checksumAdjustment;
   public int magicNumber;
   public short flags;
   public short unitsPerEm;
   public long created;
   public long modified;
   public short xMin;
   public short yMin;
   public short xMax;
   public short yMax;
   public short macStyle;
   public short lowestRecPpem;
   public short fontDirectionHint;
   public short indexToLocFormat;
   public short glyphDataFormat;

   public static FontHeaderTable read(DocumentStream stream) {
      FontHeaderTable table = new FontHeaderTable();
      table.version = stream.readInt();
      if (table.version != 65536) {
         throw new UnsupportedOperationException("Unsupported font head version.");
      } else {
         table.fontRevision = stream.readInt();
         table.checksumAdjustment = stream.readInt();
         table.magicNumber = stream.readInt();
         if (table.magicNumber != 1594834165) {
            throw new UnsupportedOperationException("Unsupported font head magic number.");
         } else {
            // Unsigned 16-bit values land in Java shorts, so values above 32767 show up as
            // negative numbers here.
            table.flags = stream.readUShort();
            table.unitsPerEm = stream.readUShort();
            table.created = BitArrays.byteSwapLong(stream.input.readLong());
            table.modified = BitArrays.byteSwapLong(stream.input.readLong());
            table.xMin = stream.readShort();
            table.yMin = stream.readShort();
            table.xMax = stream.readShort();
            table.yMax = stream.readShort();
            table.macStyle = stream.readUShort();
            table.lowestRecPpem = stream.readUShort();
            table.fontDirectionHint = stream.readShort();
            table.indexToLocFormat = stream.readShort();
            table.glyphDataFormat = stream.readShort();
            return table;
         }
      }
   }

   @Override
   public final void write(BinaryWriter writer) {
      writer.writeInt(this.version);
      writer.writeInt(this.fontRevision);
      writer.writeInt(this.checksumAdjustment);
      writer.writeInt(this.magicNumber);
      // Masking with 0xFFFF turns a negative short back into its unsigned value, e.g. -1 becomes
      // 65535, before it is written.
      writer.writeUShort(this.flags & '\uffff');
      writer.writeUShort(this.unitsPerEm & '\uffff');
      writer.output.writeLong(BitArrays.byteSwapLong(this.created));
      writer.output.writeLong(BitArrays.byteSwapLong(this.modified));
      writer.writeShort(this.xMin);
      writer.writeShort(this.yMin);
      writer.writeShort(this.xMax);
      writer.writeShort(this.yMax);
      writer.writeUShort(this.macStyle & '\uffff');
      writer.writeUShort(this.lowestRecPpem & '\uffff');
      writer.writeShort(this.fontDirectionHint);
      writer.writeShort(this.indexToLocFormat);
      writer.writeShort(this.glyphDataFormat);
   }

   public final boolean usesShortOffsets() {
      // Only format 0 counts as short offsets; any other value gives false.
      return this.indexToLocFormat == 0;
   }
}
