/*
 * Stores text and paragraph attributes as integer-keyed values, with typed getters and setters
 * that all go through setValue, getValue, getOwn or setOrClear. A single static defaultInstance,
 * filled in by the static initializer, holds the fallback value for each key and is what
 * getDefaultsMap returns, so every instance shares that one defaults object. The static int arrays
 * name groups of keys that setColumnLayout and resolve pass to applyKeyGroup. resolve,
 * getEffective and getEffectiveStrict read flag bits 8 and 16 to choose between this map, the
 * result of duplicate() or the container's attributes.
 */
package app.layout;

import app.codec.Color2;
import app.codec.StringUtil;

public class ByteBuffer2 extends AttributeBase implements IndexedStore, Resettable {
    /**
     * Reads only the entry stored on defaultInstance itself through getOwn, with no inherited
     * fallback, unlike getDefaultValue below.
     */
    public static Object getRawValue(int key) {
      return ByteBuffer2.defaultInstance.getOwn(key);
   }

   /**
    * Each array is a group of attribute keys. fullKeys is bodyKeys followed by 230 and 240, the
    * primary and complex font keys, and headingKeys holds the same four font keys that setName
    * writes.
    */
   public static int[] fontAttributeKeys;
   public static int[] paragraphKeys;
    public static int[] bodyKeys;
    public static int[] headingKeys;
    public static int[] listKeys;
    public static int[] tabKeys;
    public static int[] fullKeys;
    /**
     * Built once in the static initializer; getDefaultsMap returns it, so a change to it is seen
     * by every instance.
     */
    public static ByteBuffer2 defaultInstance;
    public static EmptyMarker defaultSpacing = null;

    // Value set directly on the defaults, otherwise the inherited one.
    public static Object getDefaultValue(int key) {
        AttributeMap defaults = ByteBuffer2.defaultInstance;
        Object value = defaults.getOwn(key);
        return value == null ? defaults.getInherited(key) : value;
    }

    /**
     * Only with a container do the flags count, and bit 8 is tested before bit 16: flags 24 take
     * the bit 8 path, flags 16 return the container's attributes, and flags 0 or no container
     * return this. On the bit 8 path the key group is applied to the result of duplicate(), not to
     * this.
     */
    public final ByteBuffer2 resolve(int flags) {
        if (this.getContainer() != null) {
            if ((flags & 8) != 0) {
                ByteBuffer2 ptr = (ByteBuffer2)this.duplicate();
                ptr.applyKeyGroup(50, bodyKeys);
                return ptr;
            }

            if ((flags & 16) != 0) {
                // The cast assumes the container's attributes are a ByteBuffer2; any other type
                // throws ClassCastException.
                return (ByteBuffer2)this.getContainer().attributes;
            }
        }

        return this;
   }

    public final void setPrimaryFont(String name) {
      this.setValue(230, new FontReference(name));
   }

    public final void setSecondaryFont(String name) {
      this.setValue(270, new FontReference(name));
   }

    @Override
    public void removeAt(int key) {
        // The writable check runs before the lookup, so it happens even when the key is absent; a
        // negative index leaves the map unchanged.
        this.ensureWritable();
      int i = this.indexOfKey(key);
      if (i >= 0) {
         this.removeEntry(i);
      }
   }

    public final void setEastAsiaFont(String name) {
      this.setValue(235, new FontReference(name));
   }

    public final void setComplexFont(String name) {
      this.setValue(240, new FontReference(name));
   }

    public static EmptyMarker getDefaultSpacing() {
        // Created on first call, which the static initializer makes when it fills keys 810 to 840,
        // so all seven keys share one EmptyMarker.
        if (ByteBuffer2.defaultSpacing == null) {
            ByteBuffer2.defaultSpacing = new EmptyMarker();
        }

        return ByteBuffer2.defaultSpacing;
   }

    public static String getPrimaryFontName2() {
      // Reads defaultInstance rather than this map; a null value throws NullPointerException and a
      // value that is not a FontReference throws ClassCastException.
      return ((FontReference)defaultInstance.getValue(230)).getName();
   }

    public final FontReference getSecondaryFont() {
      return (FontReference)this.getValue(270);
   }

    public final FontReference getComplexFont() {
      return (FontReference)this.getValue(240);
   }

    public final FontReference getEastAsiaFont() {
      return (FontReference)this.getValue(235);
   }

    public final FontReference getPrimaryFont() {
      return (FontReference)this.getValue(230);
   }

    public final ColorValue2 getBackgroundColor() {
      return (ColorValue2)this.getValue(130);
   }

    public final ColorValue2 getForegroundColor() {
      return (ColorValue2)this.getValue(70);
   }

    @Override
    public final Object getEffective(int id, int flags) {
      // Maps flags to the mode passed to findValue: bit 16 gives 2, otherwise bit 8 gives 1,
      // otherwise 0. For example flags 24 give 2 and flags 8 give 1.
      return this.findValue(id, (flags & 16) != 0 ? 2 : ((flags & 8) != 0 ? 1 : 0), false);
   }

    public final ColorValue2 getHighlightColor() {
      return (ColorValue2)this.getValue(60);
   }

    @Override
    public final Object getEffectiveStrict(int id, int flags) {
      // Same mode mapping as getEffective; the only difference is the final true.
      return this.findValue(id, (flags & 16) != 0 ? 2 : ((flags & 8) != 0 ? 1 : 0), true);
   }

    public final int getMaxLevel() {
      // Unboxing throws NullPointerException if getValue returns null; this and the other int
      // getters rely on a stored or default Integer.
      return (Integer)this.getValue(40);
   }

    @Override
    public final boolean isReadOnly() {
    return false;
 }

    @Override
    public final void applyDefaults() {
      // Puts the bodyKeys group under key 50, the same as setColumnLayout(false).
      this.setColumnLayout(false);
   }

    public final int getLeftMargin() {
      return (Integer)this.getValue(45);
   }

    public final int getPaddingRight() {
      return (Integer)this.getValue(350);
   }

    public final int getColumnCount() {
      return (Integer)this.getValue(50);
   }

    public final Color2 getParagraphStyle() {
      return (Color2)this.getValue(160);
   }

    public final void setLineRule(int rule) {
      // The condition is false exactly when rule equals 2, the default stored for key 730:
      // setLineRule(2) passes false and setLineRule(1) passes true.
      this.setOrClear(730, rule, rule != 2);
   }

    public final void setAlignment(int align) {
      // Same pattern as setLineRule, with 0 as the default for key 720.
      this.setOrClear(720, align, align != 0);
   }

    public final void setPaddingLeft(int padding) {
      this.setValue(350, padding);
   }

    public final int getPageWidth() {
      return (Integer)this.getValue(380);
   }

    public final int getPageHeight() {
      return (Integer)this.getValue(340);
   }

    @Override
    public Object getAt(int key) {
      // getAt goes through getInherited, while fetchAt reads only this map's own entry and putAt
      // writes with setValue.
      return this.getInherited(key);
   }

    public final int getPageMargin() {
      return (Integer)this.getValue(390);
   }

    @Override
    public void putAt(int key, Object value) {
      this.setValue(key, value);
   }

    public final String getPrimaryFontName() {
      return ((FontReference)this.getValue(230)).getName();
   }

    public final String getComplexFontName() {
      return ((FontReference)this.getValue(240)).getName();
   }

    public final int getZoomPercent() {
      return (Integer)this.getValue(290);
   }

    public final CellStyle getBorders() {
      return (CellStyle)this.getValue(370);
   }

    public final int getIndent() {
      return (Integer)this.getValue(190);
   }

    public final void setPageHeight(int h) {
      this.setValue(340, h);
   }

    public final void setIndent(int chars) {
      this.setValue(190, chars);
   }

    public final void setSpacing(int pt) {
      this.setValue(140, pt);
   }

    public final void setColumnCount(int count) {
      this.setValue(50, count);
   }

    @Override
    public Object fetchAt(int key) {
      return this.getOwn(key);
   }

    public final void setFontIfNotEmpty(String name) {
      // An empty name changes nothing; only the complex and primary fonts are set, not the
      // secondary and East Asian ones that setName also writes.
      if (StringUtil.isNotEmpty(name)) {
         this.setComplexFont(name);
         this.setPrimaryFont(name);
      }

   }

    /**
     * Because && binds tighter than ||, key 500 is removed from target when this map lacks 500 but
     * has 160, or whenever target contains 500. For example, this map with 500 set and target
     * holding 500 still removes it. Only when this map has 500 are keys 510 and 520 checked.
     */
    public final void mergeInto(AttributeMap target) {
        boolean isColumnAttr = this.hasValue(500);
        if (!isColumnAttr && this.hasValue(160) || target.containsKey(500)) {
            target.removeValue(500);
        }

        if (isColumnAttr) {
            if (target.hasValue(510) && !this.hasValue(510)) {
                // Writes the empty string, the same value the defaults hold for 510 and 520,
                // rather than removing the key.
                target.setValue(510, "");
            }

            if (target.hasValue(520) && !this.hasValue(520)) {
                target.setValue(520, "");
            }
        }

   }

    public final void setHidden(boolean hidden) {
      // The value is also the condition, so true goes the setting way and false the other way; the
      // default for 710 is false.
      this.setOrClear(710, hidden, hidden);
   }

    public final void setColumnLayout(boolean full) {
      // Both choices use key 50; true adds the two font keys 230 and 240 to the bodyKeys group.
      this.applyKeyGroup(50, full ? fullKeys : bodyKeys);
   }

    public final Color2 getCharacterStyle() {
      return (Color2)this.getValue(20);
   }

    public final ElementLink getFrameStyle() {
      // getOwn sees only entries set on this map, not inherited or default ones; getNumbering
      // reads the same way.
      return (ElementLink)this.getOwn(790);
   }

    public final Numbering getNumbering() {
      return (Numbering)this.getOwn(740);
   }

    public final void setName(String name) {
      // Writes the same name to all four font keys, the ones listed in headingKeys.
      this.setPrimaryFont(name);
      this.setSecondaryFont(name);
      this.setEastAsiaFont(name);
      this.setComplexFont(name);
   }

    public final int getLineRule() {
      return (Integer)this.getValue(730);
   }

    @Override
    public final AttributeMap getDefaultsMap() {
    return defaultInstance;
 }

    public final int getAlignment() {
      return (Integer)this.getValue(720);
   }

    @Override
    public void clearAll2() {
      this.clearValues();
   }

    public final boolean isHidden() {
      return (Boolean)this.getValue(710);
   }

    public final ColorValue2 getBottomBorder() {
      return (ColorValue2)this.getValue(268);
   }

    public final ColorValue2 getTopBorder() {
      return (ColorValue2)this.getValue(265);
   }

    public final ColorValue2 getRightBorder() {
      return (ColorValue2)this.getValue(260);
   }

    public final ColorValue2 getLeftBorder() {
      return (ColorValue2)this.getValue(250);
   }

    static {
      // The key arrays are set first, then defaultInstance is created before any putDefault call.
      fontAttributeKeys = new int[]{131073, 131076, 131075, 131074, 65537, 65540, 65539, 65538};
      paragraphKeys = new int[]{700, 710, 740, 720, 730, 750};
      bodyKeys = new int[]{13, 15, 14, 12};
      headingKeys = new int[]{230, 270, 235, 240};
      listKeys = new int[]{380, 340, 390};
      tabKeys = new int[]{30, 40, 890};
      fullKeys = new int[]{13, 15, 14, 12, 230, 240};
      defaultInstance = new ByteBuffer2();
      // The four font keys each get their own FontReference with the same name.
      defaultInstance.putDefault(230, new FontReference("Times New Roman"));
      defaultInstance.putDefault(270, new FontReference("Times New Roman"));
      defaultInstance.putDefault(235, new FontReference("Times New Roman"));
      defaultInstance.putDefault(240, new FontReference("Times New Roman"));
      defaultInstance.putDefault(45, 0);
      defaultInstance.putDefault(190, 20);
      defaultInstance.putDefault(350, 20);
      defaultInstance.putDefault(60, ColorValue2.NONE);
      defaultInstance.putDefault(250, ColorValue2.NONE);
      defaultInstance.putDefault(70, ColorValue2.NONE);
      defaultInstance.putDefault(260, ColorValue2.NONE);
      defaultInstance.putDefault(160, Color2.NONE);
      defaultInstance.putDefault(50, 10);
      defaultInstance.putDefault(360, new BorderLine());
      defaultInstance.putDefault(370, new CellStyle(null));
      defaultInstance.putDefault(80, ColorValue2.NONE);
      defaultInstance.putDefault(300, ColorValue2.NONE);
      defaultInstance.putDefault(100, ColorValue2.NONE);
      defaultInstance.putDefault(90, ColorValue2.NONE);
      defaultInstance.putDefault(170, ColorValue2.NONE);
      defaultInstance.putDefault(180, ColorValue2.NONE);
      defaultInstance.putDefault(210, 0);
      defaultInstance.putDefault(110, ColorValue2.NONE);
      defaultInstance.putDefault(120, ColorValue2.NONE);
      defaultInstance.putDefault(130, ColorValue2.NONE);
      defaultInstance.putDefault(132, ColorValue2.NONE);
      defaultInstance.putDefault(10, ColorValue2.NONE);
      defaultInstance.putDefault(140, 0);
      defaultInstance.putDefault(450, Color2.NONE);
      defaultInstance.putDefault(290, 100);
      defaultInstance.putDefault(150, 0);
      defaultInstance.putDefault(200, 0);
      defaultInstance.putDefault(220, 0);
      defaultInstance.putDefault(20, Color2.NONE);
      defaultInstance.putDefault(310, 0);
      defaultInstance.putDefault(440, ColorValue2.NONE);
      defaultInstance.putDefault(265, ColorValue2.NONE);
      defaultInstance.putDefault(268, ColorValue2.NONE);
      defaultInstance.putDefault(330, ColorValue2.AUTO);
      // The three keys of listKeys default to 1024 each.
      defaultInstance.putDefault(380, 1024);
      defaultInstance.putDefault(340, 1024);
      defaultInstance.putDefault(390, 1024);
      defaultInstance.putDefault(400, 0);
      defaultInstance.putDefault(460, 1);
      defaultInstance.putDefault(470, 0);
      defaultInstance.putDefault(500, "");
      defaultInstance.putDefault(510, "");
      defaultInstance.putDefault(520, "");
      defaultInstance.putDefault(521, "");
      defaultInstance.putDefault(522, "");
      defaultInstance.putDefault(523, "");
      defaultInstance.putDefault(700, Boolean.FALSE);
      defaultInstance.putDefault(710, Boolean.FALSE);
      defaultInstance.putDefault(720, 0);
      defaultInstance.putDefault(730, 2);
      defaultInstance.putDefault(750, Boolean.FALSE);
      defaultInstance.putDefault(760, Boolean.FALSE);
      defaultInstance.putDefault(770, 0);
      defaultInstance.putDefault(810, getDefaultSpacing());
      defaultInstance.putDefault(815, getDefaultSpacing());
      defaultInstance.putDefault(820, getDefaultSpacing());
      defaultInstance.putDefault(825, getDefaultSpacing());
      defaultInstance.putDefault(830, getDefaultSpacing());
      defaultInstance.putDefault(835, getDefaultSpacing());
      defaultInstance.putDefault(840, getDefaultSpacing());
      defaultInstance.putDefault(850, 0);
      defaultInstance.putDefault(855, 0);
      defaultInstance.putDefault(860, 0);
      defaultInstance.putDefault(865, "");
      defaultInstance.putDefault(870, Boolean.FALSE);
      defaultInstance.putDefault(30, 0);
      defaultInstance.putDefault(40, 0);
   }

    // Stand-in: the run flag of the properties (TextContainer.isRunFlagSet asks it); no key for it is given.
    public boolean isRunFlagSet() { return false; }
}
