/*
 * Holds indent, bold, size, italic and a cell style as a value whose hash and equality cover
 * exactly those five fields. New instances start from static defaults filled in by the class
 * initializer, and getStyle builds a cell style from the shared default when none is set.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.GeometryUtil;

public final class TextStyleDefaults extends HashBuilder {
   public int indent;
   public boolean bold;
   public int size;
   public static boolean DEFAULT_BOLD;
   public static int DEFAULT_SIZE;
   public static int DEFAULT_INDENT;
   public static boolean DEFAULT_ITALIC;
   public static CellStyle DEFAULT_STYLE;
   public boolean italic;
   public CellStyle style;

   @Override
   public final void computeHash() {
      // The fields are mixed in a fixed order, and equals compares the same fields, so a field
      // added to one must be added to the other.
      boolean isBold = this.bold;
      this.mixInt(this.indent);
      this.mixBoolean(isBold);
      this.mixInt(this.size);
      this.mixBoolean(this.italic);
      this.mixObject(this.getStyle());
   }

   public final CellStyle getStyle() {
      // The constructor sets style to the shared DEFAULT_STYLE, so this branch only runs after
      // style has been set to null. It copies seven fields from the default, calling checkMutable
      // before each write; applyFlag is not among them.
      if (this.style == null) {
         CellStyle created = new CellStyle(this.source);
         this.style = created;
         int value = DEFAULT_STYLE.lineStyle;
         created.checkMutable();
         created.lineStyle = value;
         value = DEFAULT_STYLE.fontId;
         created.checkMutable();
         created.fontId = value;
         value = DEFAULT_STYLE.fillId;
         created.checkMutable();
         created.fillId = value;
         value = DEFAULT_STYLE.locked;
         created.checkMutable();
         created.locked = value;
         value = DEFAULT_STYLE.hidden;
         created.checkMutable();
         created.hidden = value;
         value = DEFAULT_STYLE.rotation;
         created.checkMutable();
         created.rotation = value;
         value = DEFAULT_STYLE.verticalAlign;
         created.checkMutable();
         created.verticalAlign = value;
      }

      return this.style;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!this.equalsHash(other)) {
         return false;
      } else {
         TextStyleDefaults that = (TextStyleDefaults)other;
         return this.indent == that.indent && this.bold == that.bold && this.size == that.size && this.italic == that.italic && BitArrays.equalsNullSafe(this.getStyle(), that.getStyle());
      }
   }

   @Override
   public final int hashCode() {
      return super.hashCode();
   }

   public TextStyleDefaults(MapRegistry registry) {
      super(registry);
      this.indent = DEFAULT_INDENT;
      this.bold = DEFAULT_BOLD;
      this.size = DEFAULT_SIZE;
      this.style = DEFAULT_STYLE;
      this.italic = DEFAULT_ITALIC;
   }

   public static int computeIndent(int level, int offset, boolean flagged) {
      // Level 0 always gives 0. Otherwise the result is max(0, offset) + 1, with Integer.MIN_VALUE
      // added when flagged, which sets the sign bit. Example: offset 3 gives 4, or -2147483644
      // when flagged, and offset -5 gives 1.
      if (level == 0) {
         return 0;
      } else {
         int high;
         if (flagged) {
            high = -2147483648;
         } else {
            high = 0;
         }

         return Math.max(0, offset) + high + 1;
      }
   }

   // Defaults taken from the drawing property table.
   static {
      DEFAULT_BOLD = (Boolean)ShapePropertyMap.lookup(944);
      DEFAULT_SIZE = (Integer)ShapePropertyMap.lookup(136);
      DEFAULT_INDENT = computeIndent((Integer)ShapePropertyMap.lookup(4097), (Integer)ShapePropertyMap.lookup(4154), (Boolean)ShapePropertyMap.lookup(954));
      DEFAULT_BOLD = (Boolean)ShapePropertyMap.lookup(944);
      DEFAULT_SIZE = (Integer)ShapePropertyMap.lookup(136);
      DEFAULT_ITALIC = (Boolean)ShapePropertyMap.lookup(948);
      // DEFAULT_STYLE is built after the scalar defaults and before any instance exists; every
      // write goes through checkMutable, and applyFlag is set only on this shared default.
      CellStyle created = new CellStyle(null);
      DEFAULT_STYLE = created;
      created.checkMutable();
      created.lineStyle = 3;
      CellStyle target = DEFAULT_STYLE;
      int rounded = GeometryUtil.roundToInt(0.0D);
      target.checkMutable();
      target.fontId = rounded;
      target = DEFAULT_STYLE;
      rounded = GeometryUtil.roundToInt(0.0D);
      target.checkMutable();
      target.fillId = rounded;
      target = DEFAULT_STYLE;
      target.checkMutable();
      target.locked = 2;
      target = DEFAULT_STYLE;
      target.checkMutable();
      target.hidden = 0;
      target = DEFAULT_STYLE;
      target.checkMutable();
      target.rotation = 0;
      target = DEFAULT_STYLE;
      target.checkMutable();
      target.verticalAlign = 2;
      target = DEFAULT_STYLE;
      target.checkMutable();
      target.applyFlag = true;
   }

   // Stand-in: the content of a 25604 span's record, whose emptiness Span2.isEmptyPlaceholder and isEmptyLeaf test; no file shows it, so an empty one.
   public String getContent() {
      return "";
   }
}
