package app.layout;

import app.codec.Color2;
import app.codec.ColorMatrix;

public final class LuminosityFilter extends BaseTransform {

  @Override
	public final Color2 apply(Color2 color) {
		ColorMatrix matrix = new ColorMatrix(color);
        matrix.setAmount(amount);
        return new Color2(color.getAlpha(), matrix.build());
	}

	@Override
	public final void setParameter(String parent, XmlWriter writer) {
		setParam("lum", parent, amount, writer);
	}

	@Override
	public final int getId() {
		return 17;
	}

	@Override
	public final BaseTransform copy() {
		return new LuminosityFilter();
	}
}
