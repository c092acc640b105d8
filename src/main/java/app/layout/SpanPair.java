package app.layout;

import app.codec.BitArrays;
import app.codec.BooleanHash;

public final class SpanPair extends Measure2 {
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
}
