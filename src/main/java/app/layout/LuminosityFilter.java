/*
 * Adjusts a color's luminosity: applyStyle feeds the inherited value into a ColorMatrix built from
 * the color and keeps the original alpha, while setProperty writes the value under "lum".
 */
package app.layout;

import app.codec.Color2;
import app.codec.ColorMatrix;

public final class LuminosityFilter extends BaseTransform {

  @Override
	public final Color2 applyStyle(Color2 color) {
		ColorMatrix matrix = new ColorMatrix(color);
        matrix.setAmount(value);
        return new Color2(color.getAlpha(), matrix.build());
	}

	@Override
	public final void setProperty(String parent, XmlWriter writer) {
		writeValue("lum", parent, value, writer);
	}

	@Override
	public final int getDepth() {
		return 17;
	}

	@Override
	public final EditContext newInstance() {
		return new LuminosityFilter();
	}
}
