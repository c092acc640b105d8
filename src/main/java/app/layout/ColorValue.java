/*
 * Wraps a Color2 as a CSS value. It writes itself as a hex colour string and compares equal to
 * another colour value only on red, green and blue.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.Color2;

public class ColorValue extends CssValue {
  public Color2 color;

  @Override
  public final Object getPayload() {
    return this.color;
  }

  @Override
  public final void appendTo(StringBuilder builder) {
    // Each of red, green and blue is formatted as two hex digits after the '#'. Alpha is never
    // written.
    BitArrays.appendFormat(builder, "#{0:x2}{1:x2}{2:x2}", new Object[] { this.color.getRed(), this.color.getGreen(), this.color.getBlue() });
  }

  @Override
  public final boolean valueEquals(CssValue other) {
    // The cast requires other to be a ColorValue. Alpha is ignored, so colours that differ only in
    // alpha compare equal.
    ColorValue colorValue = (ColorValue)other;
    return (this.color.getRed() == colorValue.color.getRed() && this.color.getGreen() == colorValue.color.getGreen() && this.color.getBlue() == colorValue.color.getBlue());
  }

  public ColorValue(Color2 color) {
    super(2, color);
    this.color = color;
  }
}
