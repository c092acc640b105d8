/*
 * Frame geometry of five ints that alone decide its hash and equality. Width and height start from
 * layout defaults read into statics when the class loads.
 */
package app.layout;

public final class FrameState extends HashBuilder {
	/**
	 * The cast unboxes the default, so a non-Integer value throws ClassCastException at class
	 * load.
	 */
	public static int defaultWidth = (Integer) Layout.getDefaultValue(1120);
	public static int defaultHeight = (Integer) Layout.getDefaultValue(1110);
	public int height = defaultHeight;

	public int left = 0;

	public int spacing;

	public int top = 0;

	public int width = defaultWidth;

	public FrameState(MapRegistry registry) {
		super(registry);
	}

	@Override
	public final void computeHash() {
		mixInt(this.width);
		mixInt(this.height);
		mixInt(this.top);
		mixInt(this.spacing);
		mixInt(this.left);
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		// The base check must pass before the cast below and the field-by-field comparison.
		if (!super.equalsHash(obj)) {
			return false;
		}
		FrameState state = (FrameState) obj;
		if (this.width != state.width || this.height != state.height || this.top != state.top
				|| this.spacing != state.spacing || this.left != state.left) {
			return false;
		}
		return true;
	}
}
