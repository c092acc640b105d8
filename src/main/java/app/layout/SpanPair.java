package app.layout;

import app.codec.BitArrays;
import app.codec.BooleanHash;

public final class SpanPair extends PictureEffect {
   public Point first;
   public Point second;
   public boolean flagSet;

   @Override
   public final int size() {
      return 9;
   }

   @Override
   public final boolean equals(Object o) {
      if (!super.equals(o)) {
         return false;
      }

      // Only first, second and flagSet are compared here. hashCode must keep using these same
      // fields.
      SpanPair other = (SpanPair)o;
      return other.flagSet == this.flagSet
         && BitArrays.equalsNullSafe(other.first, this.first)
         && BitArrays.equalsNullSafe(other.second, this.second);
   }

   @Override
   public final int hashCode() {
      // The hash is seeded with 9, and null points add nothing. Because of XOR, swapping first and
      // second leaves the hash unchanged, though equals tells them apart.
      int hash = 9;
      if (this.first != null) {
         hash ^= this.first.hashCode();
      }

      if (this.second != null) {
         hash ^= this.second.hashCode();
      }

      return hash ^ BooleanHash.hashOf(this.flagSet);
   }

   // Stand-in: the range's start position (DrawingWriter2.isSameContainer compares the nodes at both ends); the pair
   // keeps two points, and no file shows a node position on them, so none.
   public NodeLocation getStart() {
      return null;
   }

   // Stand-in: the range's end position (DrawingWriter2.isSameContainer); none kept, as getStart.
   public NodeLocation getEnd() {
      return null;
   }

   // Stand-in: the offset at the range's start (DrawingWriter2.isSameContainer compares it with the end's); none kept.
   public int getStartOffset() {
      return 0;
   }

   // Stand-in: the offset at the range's end (DrawingWriter2.isSameContainer); none kept.
   public int getEndOffset() {
      return 0;
   }
}
