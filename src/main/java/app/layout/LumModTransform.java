package app.layout;

import app.codec.Color2;
import app.codec.HslValue;

public final class LumModTransform extends BaseTransform {
   @Override
   public final Color2 applyTransform(Color2 color) {
      // Only luminance is scaled, by amount, and alpha is kept. Amount 0.5 halves it.
      HslValue hsl = new HslValue(color);
      hsl.setLuminance(hsl.luminance * this.amount);
      return new Color2(color.getAlpha(), hsl.toColor());
   }

   @Override
   public final void writeAttribute(String prefix, XmlWriter xml) {
      BaseTransform.writeNumeric("lumMod", prefix, this.amount, xml);
   }

   @Override
   public final int getTypeId() {
      return 18;
   }

   @Override
   public final BaseTransform copy() {
      // The new instance is built with no arguments.
      return new LumModTransform();
   }
}
