/*
 * Wraps a Formattable so that equality, hashing and string form all come from the wrapped value,
 * which must be non-null for them to work.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.Formattable;

public class ValueWrapper extends ValueBase {
   public Formattable value;

   public ValueWrapper(Formattable value) {
      this.value = value;
   }

   @Override
   public boolean equals(Object other) {
      if (BitArrays.isSameRef(null, other)) {
         return false;
      } else if (BitArrays.isSameRef(this, other)) {
         return true;
      } else if (other.getClass() != ValueWrapper.class) {
         return false;
      } else {
         ValueWrapper wrapper = (ValueWrapper)other;
         return this.value.equals(wrapper.value);
      }
   }

   @Override
   public int hashCode() {
      return this.value.hashCode();
   }

   @Override
   public String toString() {
      return this.value.toString();
   }
}
