/*
 * Collects bytes into the current accumulator and, before each chunk, appends its size so far to
 * sink.offsets, so each offset marks where a chunk starts; spare can be handed to sink wrapped in
 * its own writer.
 */
package app.codec;

public final class ByteSection {
   public OffsetIndex sink = new OffsetIndex();
   public BinaryWriter buffer;
   public ByteAccumulator current;
   public ByteAccumulator spare;

   public final void writeBytes(byte[] bytes) {
      this.sink.offsets.add((int)this.current.size());
      this.current.write(bytes, 0, bytes.length);
   }

   public final void writeSpare() {
      BinaryWriter writer = new BinaryWriter(this.spare);
      this.sink.addWriter(writer);
   }

   public final void writeLength() {
      // Adds the current size without writing, which gives the position after everything written
      // so far.
      this.sink.offsets.add((int)this.current.size());
   }

   public ByteSection() {
      this.spare = new ByteAccumulator(0);
      this.current = new ByteAccumulator(0);
      this.buffer = new BinaryWriter(this.current);
   }
}
