/*
 * Multiplies a color's HSL luminance by value while keeping its alpha, so a value of 0.5 halves
 * the luminance, and writes itself out under the name lumMod.
 */
package app.layout;

import app.codec.Color2;
import app.codec.HslValue;

public final class LumModTransform extends BaseTransform {
   @Override
   public final Color2 applyStyle(Color2 color) {
      HslValue hsl = new HslValue(color);
      hsl.setLuminance(hsl.luminance * this.value);
      return new Color2(color.getAlpha(), hsl.toColor());
   }

   @Override
   public final void setProperty(String prefix, XmlWriter xml) {
      BaseTransform.writeValue("lumMod", prefix, this.value, xml);
   }

   @Override
   public final int getDepth() {
      return 18;
   }

   @Override
   public final EditContext newInstance() {
      return new LumModTransform();
   }
}
