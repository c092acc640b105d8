/*
 * Holds text rendering settings with value equality. Fields start from class-wide defaults that
 * are read from AttributeSet once, when the class loads. computeHash mixes ten fields into the
 * HashBuilder hash, equals compares the same ten after a hash check, and hashCode returns that
 * hash. The static block builds defaultStyle after the other static defaults are set.
 */
package app.layout;

import app.codec.ArrayUtil;
import app.codec.BitArrays;
import app.codec.MessageFormatter;

public final class RenderSettings extends HashBuilder {
   public static LengthOrPercent defaultFont = (LengthOrPercent)AttributeSet.getDefault(4230);
   public static int defaultFontSize = (Integer)AttributeSet.getDefault(4340);
   public static boolean defaultBold = (Boolean)AttributeSet.getDefault(4240);
   public static boolean defaultItalic = (Boolean)AttributeSet.getDefault(4380);
   public static String defaultFontName = "";
   public static CellStyle defaultStyle;
   /**
    * Instance fields copy the static defaults at construction. By then the static block has filled
    * defaultStyle, and a later change to a static default affects only objects made afterwards.
    */
   public LengthOrPercent font = defaultFont;
   public int fontSize = defaultFontSize;
   public boolean bold = defaultBold;
   public boolean italic = defaultItalic;
   public String fontFamily = defaultFontName;
   public boolean wrapText;
   public int leftMargin;
   public int rightMargin;
   public CellStyle style = defaultStyle;
   public int[] dashPattern;

   public RenderSettings(MapRegistry registry) {
      super(registry);
   }

   /**
    * Mixes exactly the fields that equals compares. Adding a field to one without the other lets
    * equal objects hash differently.
    */
   @Override
   public void computeHash() {
      this.mixInt(this.fontSize);
      this.mixBoolean(this.bold);
      this.mixBoolean(this.italic);
      this.mixObject(this.fontFamily);
      this.mixBoolean(this.wrapText);
      this.mixInt(this.leftMargin);
      this.mixInt(this.rightMargin);
      this.mixObject(this.style);
      this.mixObject(this.font);
      this.mixArray(this.dashPattern);
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!this.equalsHash(other)) {
         return false;
      } else {
         RenderSettings settings = (RenderSettings)other;
         return this.fontSize == settings.fontSize
            && this.bold == settings.bold
            && this.italic == settings.italic
            && MessageFormatter.areEqual(this.fontFamily, settings.fontFamily)
            && this.wrapText == settings.wrapText
            && this.leftMargin == settings.leftMargin
            && this.rightMargin == settings.rightMargin
            && BitArrays.equalsNullSafe(this.style, settings.style)
            && BitArrays.equalsNullSafe(this.font, settings.font)
            && ArrayUtil.intArrayEquals(this.dashPattern, settings.dashPattern);
      }
   }

   @Override
   public int hashCode() {
      return super.hashCode();
   }

   /**
    * A null style counts as no border.
    */
   public final boolean hasBorder() {
      return this.style != null && this.style.hasBorder();
   }

   // Stand-in: brings the table frame's settings up to date before one of its cells is fitted (LabelUtil.fitLinesToWidth
   // calls it for a cell not yet laid out); no file shows what it recomputes, so it changes nothing.
   public void update() {
   }

   static {
      defaultStyle = new CellStyle(null);
      boolean shadow = (Boolean)AttributeSet.getDefault(4350);
      // checkMutable is called before every write to defaultStyle; keep that pairing when adding
      // fields.
      defaultStyle.checkMutable();
      defaultStyle.applyFlag = shadow;
      // Values read for keys 4170, 4190, 4210, 4220, 4270 and 4280 are multiplied by 50 before
      // storing (a default of 2 becomes 100); the rest are stored as read.
      int outerWidth = (Integer)AttributeSet.getDefault(4170) * 50;
      defaultStyle.checkMutable();
      defaultStyle.fontId = outerWidth;
      int innerWidth = (Integer)AttributeSet.getDefault(4190) * 50;
      defaultStyle.checkMutable();
      defaultStyle.fillId = innerWidth;
      int outerStyle = (Integer)AttributeSet.getDefault(4150);
      defaultStyle.checkMutable();
      defaultStyle.lineStyle = outerStyle;
      int innerStyle = (Integer)AttributeSet.getDefault(4180);
      defaultStyle.checkMutable();
      defaultStyle.locked = innerStyle;
      int outerColor = (Integer)AttributeSet.getDefault(4160);
      defaultStyle.checkMutable();
      defaultStyle.hidden = outerColor;
      int innerColor = (Integer)AttributeSet.getDefault(4200);
      defaultStyle.checkMutable();
      defaultStyle.rotation = innerColor;
      int spacingTop = (Integer)AttributeSet.getDefault(4210) * 50;
      defaultStyle.checkMutable();
      defaultStyle.verticalAlign = spacingTop;
      int spacingBottom = (Integer)AttributeSet.getDefault(4220) * 50;
      defaultStyle.checkMutable();
      defaultStyle.indent = spacingBottom;
      int spacingLeft = (Integer)AttributeSet.getDefault(4270) * 50;
      defaultStyle.checkMutable();
      defaultStyle.wrapText = spacingLeft;
      int spacingRight = (Integer)AttributeSet.getDefault(4280) * 50;
      defaultStyle.checkMutable();
      defaultStyle.shrinkToFit = spacingRight;
   }
}
