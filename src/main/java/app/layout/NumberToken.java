/*
 * Numeric data cell that stores a double and a validity flag, reports empty text and is never a
 * date.
 */
package app.layout;

public final class NumberToken extends DataCell {
   public boolean valid;
   public double value;

   @Override
   public final double getValue() {
      return this.value;
   }

   @Override
   public final boolean isValid() {
      return this.valid;
   }

   public NumberToken(int index, double value, boolean valid) {
      super(index, 0);
      this.value = value;
      this.valid = valid;
   }

   /**
    * Shortcut constructor that marks the value valid; the three-argument form lets a caller flag
    * it invalid.
    */
   public NumberToken(int index, double value) {
      super(index, 0);
      this.value = value;
      this.valid = true;
   }

   @Override
   public final float getFloatValue() {
      // Narrowing cast, so precision beyond float is lost.
      return (float) this.value;
   }

   @Override
   public final String getText() {
      return "";
   }

   @Override
   public final boolean isDate() {
      return false;
   }
}
