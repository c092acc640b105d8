/*
 * Measures where a list label sits and where the text after it starts. measure resolves list info
 * for the element, takes the label width from a scaled picture bullet or from measured text, and
 * shifts by the label alignment. It then finds the tab stop after the label from the left or right
 * spacing rule, depending on direction. measureText measures a string in the context's font.
 */
package app.layout;

import app.codec.MathUtil;
import app.util.BitmapUtils;

public final class TextBoxMetrics {
   public double gap;
   public ElementContext owner;
   public double right;
   public double top;
   public double left;
   public double width;
   public boolean hasNoShape;

   public static TextBoxMetrics measure(ElementContext context, int level) {
      Layout first = context.createLayout(3);
      Layout second = context.createLayout(19);
      ListInfo info = new ListInfo(context, first, second, level);
      info.resolve();
      double indent = info.getIndent();
      double start = info.getStartPosition();
      Shape shape = info.getLayoutInfo().getPictureBullet();
      double size = info.getFormat().getWidth();
      double alignOffset = 0.0D;
      double shapeWidth;
      if (shape != null && size > 0.0D) {
         // The low 32 bits of the packed size are read as a float width and scaled by the format
         // width over BitmapUtils.toFloat of that size.
         long bounds = shape.getTransformedBounds().getSize();
         float scale = (float)size / BitmapUtils.toFloat(bounds);
         shapeWidth = (double)(Float.intBitsToFloat((int)bounds) * scale);
      } else {
         shapeWidth = 0.0D;
      }

      double labelWidth;
      // A missing or invalid shape width falls back to the measured label text.
      if (shape == null || size <= 0.0D || MathUtil.isNotFinite(shapeWidth)) {
         labelWidth = measureText(context, info.getText());
      } else {
         labelWidth = shapeWidth;
      }

      int alignment = info.getLayoutInfo().getAlignment();
      int tabKind = 2;
      // Alignment 0 puts the whole label before end, 1 half of it and 2 none, and any other value
      // throws. Example: indent 10, start 20, label 8 and alignment 1 give end 34 and right 26.
      if (alignment != 0) {
         if (alignment != 1) {
            if (alignment != 2) {
               throw new IllegalArgumentException();
            }
         } else {
            alignOffset = labelWidth / 2.0D;
         }
      } else {
         alignOffset = labelWidth;
      }

      double end = indent + start + alignOffset;
      boolean rightToLeft = info.isRightToLeft();
      TextMetrics metrics = info.owner.getTextMetrics();
      if (rightToLeft) {
         SpacingSpec spacing = metrics.rightSpacing;
         if (spacing != null) {
            tabKind = spacing.getRule().getAlignmentType();
         }
      } else {
         SpacingSpec spacing = metrics.leftSpacing;
         if (spacing != null) {
            tabKind = spacing.getRule().getAlignmentType();
         }
      }

      double stop;
      // Kind 1 adds one space's width to end; any kind other than 0 and 1, including the default
      // 2, stops at end, so gap is 0.
      if (tabKind == 0) {
         // The first line box at or after the end, else the start position.
         LineBox[] boxes = LayoutUtil.getLineBoxes(context, true, level);
         int count = boxes.length;
         int index = 0;

         while(true) {
            if (index >= count) {
               stop = start;
               break;
            }

            stop = boxes[index].position;
            if (stop >= end) {
               break;
            }

            ++index;
         }
      } else if (tabKind != 1) {
         stop = end;
      } else {
         stop = measureText(context, " ") + end;
      }

      TextBoxMetrics result = new TextBoxMetrics(context);
      result.left = start;
      result.top = stop;
      result.right = end - labelWidth;
      result.gap = stop - end;
      result.width = labelWidth;
      // hasNoShape is true whenever shapeWidth is finite, which includes the 0 used when there is
      // no picture bullet.
      result.hasNoShape = !MathUtil.isNotFinite(shapeWidth);
      return result;
   }

   public TextBoxMetrics(ElementContext owner) {
      this.owner = owner;
   }

   public static double measureText(ElementContext context, String text) {
      context.getTextMetrics();
      FontFormat font = context.getTextMetrics().getFormat();
      double size = 10.0D;
      // A font width of zero or less falls back to a size of 10.
      if (font.getWidth() > 0.0D) {
         size = font.getWidth();
      }

      return context.getDocument().getFontFactory().getFont(font.getKey(), (float)size, font.getAttributes()).measureString(text);
   }

    /** The text box's margins (ShapeLayoutBuilder reads them). */
    public Margins margins;
}
