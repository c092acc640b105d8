package app.layout;

/**
 * A property table keyed by small integers that inherits unset keys through its parent provider.
 */
public class StyleStore implements StyleMap {

   /** The values set on this table itself. */
   public java.util.HashMap<Integer, Object> values = new java.util.HashMap<>();
   /** Where keys not set here are looked up; null for none. */
   public CopyableProvider parent;
   /** Flags queued on the table (AxisReader queues 8 when the axis rotation is -1000). */
   public final java.util.List<Integer> pendingFlags = new java.util.ArrayList<>();

   public final void put(int key, Object value) {
      values.put(key, value);
   }

   public final boolean contains(int key) {
      return values.containsKey(key);
   }

   public final int size() {
      return values.size();
   }

   @Override
   public final Object resolve(int key) {
      if (values.containsKey(key)) {
         return values.get(key);
      }
      StyleMap inherited = parent == null ? null : parent.getStore();
      return inherited == null ? null : inherited.resolve(key);
   }

   /** Copies the values set here; the parent provider is copied too. */
   public final StyleStore copy() {
      StyleStore copy = new StyleStore();
      copy.values.putAll(values);
      copy.parent = parent == null ? null : parent.copy();
      return copy;
   }

   /** The band formats by band index (BaseCodec puts each bandFmt it reads from a chart group's key 34 here). */
   public final app.codec.IntMap<BandFormat> formats = new app.codec.IntMap<>();
}
