/*
 * Indexed value table whose store falls back to a shared defaults table through a TableSnapshot
 * parent. Each new table gets its own zero NumericValue2 in slots 3 and 4. copy duplicates the
 * store and re-puts those two slots, so a copy keeps separate entries for them.
 */
package app.layout;

public final class ValueTable implements Cloneable {
   public StyleMap store;
   public static ValueTable defaults;

   public ValueTable() {
      this.store = new StyleStore();
      ((StyleStore)this.store).parent = new TableSnapshot(defaults);
      this.setValue(3, NumericValue2.of(0.0D));
      this.setValue(4, NumericValue2.of(0.0D));
   }

   public final void setValue(int index, Object value) {
      ((StyleStore)this.store).put(index, value);
   }

   /**
    * Reads only this table's own values map; getRaw goes through the store's resolve instead.
    */
   public final Object getValue(int index) {
      return ((StyleStore)this.store).values.get(index);
   }

   public final Object getRaw(int index) {
      return ((StyleStore)this.store).resolve(index);
   }

   public final ValueTable copy() {
      try {
         ValueTable copy = (ValueTable)this.clone();
         copy.store = ((StyleStore)this.store).copy();
         // Slots 3 and 4 are re-put with NumericValue2.copy results rather than left as
         // StyleStore.copy produced them.
         copy.setValue(3, ((NumericValue2)this.getRaw(3)).copy());
         copy.setValue(4, ((NumericValue2)this.getRaw(4)).copy());
         return copy;
      } catch (CloneNotSupportedException e) {
         throw new IllegalStateException(e);
      }
   }

   static {
      // Built while defaults is still null, so its own snapshot has no owner and getStore
      // returns null.
      defaults = new ValueTable();
      // Values every table falls back to: slot 0 NaN, slot 1 -1, slot 2 null.
      defaults.setValue(0, Double.NaN);
      defaults.setValue(1, -1);
      defaults.setValue(2, null);
   }

   public static final class TableSnapshot implements CopyableProvider, Cloneable {
      public ValueTable owner;

      @Override
      public final CopyableProvider copy() {
         try {
            TableSnapshot copy = (TableSnapshot)this.clone();
            // A null owner, as in the defaults table's own snapshot, stays null; otherwise the
            // owner table is copied too.
            if (this.owner != null) {
               copy.owner = this.owner.copy();
            }

            return copy;
         } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
         }
      }

      @Override
      public final StyleMap getStore() {
         return this.owner != null ? this.owner.store : null;
      }

      public TableSnapshot(ValueTable owner) {
         this.owner = owner;
      }
   }
}
