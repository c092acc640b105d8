package app.layout;

public class StyleCopy extends StyleBase {
	public StyleCopy() {
	}

	/** Copy constructor.
	 * @param original Style to copy. */
	public StyleCopy(StyleBase original) {
		super(original);
	}

	@Override
	public final StyleBase copyStyle() {
		// Copies through the copy constructor, so the result is again a StyleCopy.
		return new StyleCopy(this);
	}
}
