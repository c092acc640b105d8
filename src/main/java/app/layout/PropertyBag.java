package app.layout;

import app.codec.NameTree;

public final class PropertyBag implements Cloneable {
   public static PropertyBag defaults;
   public StyleMap store;

   /**
    * Each bag reads through to defaults via a Snapshot parent. While the static block builds
    * defaults itself, defaults is still null, so that bag's snapshot holds no bag and gives no
    * store.
    */
   public PropertyBag() {
      PropertyBag parent = defaults;
      StyleStore styleStore = new StyleStore();
      this.store = styleStore;
      styleStore.parent = new Snapshot(parent == null ? defaults : parent);
   }

   /** A bag whose unset keys read through to parent (a point's label settings to its series'). */
   public PropertyBag(PropertyBag parent) {
      StyleStore styleStore = new StyleStore();
      this.store = styleStore;
      styleStore.parent = new Snapshot(parent);
   }

   public final PropertyBag copy() {
      PropertyBag result;
      try {
         // clone is shallow, so the store and the mutable values at keys 8, 9 and 11 are
         // duplicated. This keeps the copy from sharing them with this bag.
         result = (PropertyBag)this.clone();
      } catch (CloneNotSupportedException e) {
         throw new IllegalStateException(e);
      }

      result.store = ((StyleStore)this.store).copy();
      LabelStyle labelStyle = (LabelStyle)this.getValue(8);
      if (labelStyle != null) {
         result.setValue(8, labelStyle.duplicate());
      }

      ShapeSize shapeSize = (ShapeSize)this.getValue(9);
      if (shapeSize != null) {
         result.setValue(9, shapeSize.duplicate());
      }

      NameTree nameTree = (NameTree)this.getValue(11);
      if (nameTree != null) {
         result.setValue(11, EntryHolder.copyEntries(nameTree));
      }

      return result;
   }

   public final Object peekValue(int key) {
      return ((StyleStore)this.store).resolve(key);
   }

   public final Object getValue(int key) {
      return ((StyleStore)this.store).values.get(key);
   }

   public final void setValue(int key, Object value) {
      ((StyleStore)this.store).put(key, value);
   }

   /** The value of key, read through the parents where this bag leaves it unset. */
   public final Object get(int key) {
      return peekValue(key);
   }

   public final Object getAttribute(int key) {
      return peekValue(key);
   }

   /** The value set on this bag itself, or null. */
   public final Object getIfSet(int key) {
      return getValue(key);
   }

   public final void set(int key, Object value) {
      setValue(key, value);
   }

   /**
    * Adds a field run of the given type and text to a data label's paragraph; a field after another
    * run is preceded by a text run holding the separator, so the fields read as joined by it.
    */
   public static void addFieldRun(TextParagraph paragraph, String type, String text, String separator) {
      if (!paragraph.items.isEmpty()) {
         paragraph.items.add(new PlainTextRun(separator));
      }
      paragraph.items.add(new TextItem(type, text));
   }

   /** Whether key is set on this bag itself (not read through). */
   public final boolean has(int key) {
      return ((StyleStore)this.store).contains(key);
   }

   public final Object getLocal(int key) {
      return getValue(key);
   }

   /** The value of key as the parent bags give it, this bag's own value left out. */
   public final Object getInherited(int key) {
      CopyableProvider parent = ((StyleStore)this.store).parent;
      StyleMap inherited = parent == null ? null : parent.getStore();
      return inherited == null ? null : inherited.resolve(key);
   }

   /** A WordArt text path's text (key 192, as LabelUtil's text-path writer reads it). */
   public final String getText() {
      return (String) getValue(192);
   }

   /** A WordArt text path's alignment (key 194). */
   public final int getAlignment() {
      return (Integer) getValue(194);
   }

   /** Whether the bag turns its labels on (key 14, as LabelConfig.showsCellRange reads it); unset is off. */
   public final boolean isEnabled() {
      return Boolean.TRUE.equals(peekValue(14));
   }

   // Stand-in: whether the bag takes its separator from its parent (LabelConfig then uses the default one); nothing sets it here.
   public boolean inherited;

   // Stand-in: the layout mode CellLayoutBuilder tests (0: the width comes from its offsets); no key for it is shown. -1: no mode known, so CellLayoutBuilder keeps its area as computed.
   public final int getMode() {
      return -1;
   }

   /** True while nothing is set on this bag itself. */
   public final boolean isEmpty() {
      return ((StyleStore)this.store).size() == 0;
   }

   static {
      // Runs once at class load. These values are what every bag created later reads through to.
      PropertyBag bag = defaults = new PropertyBag();
      Double zero = 0.0;
      bag.setValue(0, zero);
      PropertyBag first = defaults;
      Boolean no = Boolean.FALSE;
      first.setValue(1, no);
      PropertyBag second = defaults;
      Integer two = 2;
      second.setValue(2, no);
      defaults.setValue(3, zero);
      defaults.setValue(4, Double.NaN);
      defaults.setValue(5, null);
      defaults.setValue(6, two);
      defaults.setValue(7, two);
      defaults.setValue(9, null);
      defaults.setValue(10, 1);
   }

   public static final class Snapshot implements CopyableProvider, Cloneable {
      public PropertyBag bag;

      public Snapshot(PropertyBag bag) {
         this.bag = bag;
      }

      @Override
      public final StyleMap getStore() {
         return this.bag != null ? this.bag.store : null;
      }

      @Override
      public final CopyableProvider copy() {
         Snapshot result;
         try {
            result = (Snapshot)this.clone();
         } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
         }

         // A null bag stays null; otherwise the copy gets its own PropertyBag.
         if (this.bag != null) {
            result.bag = this.bag.copy();
         }

         return result;
      }
   }
}
