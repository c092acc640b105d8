/*
 * A value key pairing an output element with an index, equal when the targets are equal and the
 * indexes match.
 */
package app.layout;

import app.codec.BitArrays;

public final class StyleIndexKey {
   public HtmlOutputElement target;
   public int index;

   @Override
   public boolean equals(Object object) {
      if (BitArrays.isSameRef(null, object)) {
         return false;
      } else if (BitArrays.isSameRef(this, object)) {
         return true;
      } else if (object.getClass() != StyleIndexKey.class) {
         return false;
      } else {
         StyleIndexKey object2 = (StyleIndexKey)object;
         return this.target.equals(object2.target) && this.index == object2.index;
      }
   }

   public StyleIndexKey(HtmlOutputElement xmlNode, int i) {
      this.target = xmlNode;
      this.index = i;
   }

   @Override
   public int hashCode() {
      // Multiplication comes before xor: target hash 1 and index 2 give 397 ^ 2 = 399. target must
      // be non-null here and in equals.
      int integer = this.target.hashCode();
      integer = 397 * integer ^ this.index;
      return integer;
   }
}
