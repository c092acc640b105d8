/*
 * Base for values that act as their own converter: convert ignores the provider and returns this,
 * while the number, boolean and text accessors throw IllegalStateException unless a subclass
 * overrides them.
 */
package app.layout;

public abstract class AbstractValue implements Converter {

	/**
	 * By default stores 0 in the holder and returns false, so no number is produced.
	 */
	public boolean fillDouble(app.layout.ref.DoubleHolder r) {
		r.value = 0;
		return false;
	}

	public final boolean isError() {
		return getCode() == ErrorValues.CODE;
	}

	public final boolean isNoneType() {
		return getCode() == 8;
	}

	@Override
	public final AbstractValue convert(InputValue provider) {
		return this;
	}

	public abstract int getCode();

	public double asDouble() {
		throw new IllegalStateException();
	}

	public boolean asBoolean() {
		throw new IllegalStateException();
	}

	public String getText() {
		throw new IllegalStateException();
	}

	public ResultPair createRun(CharRunList communicator,
			boolean picContext, boolean canConsiderStyles,
			FieldPictureFormatter formatter) {
		return null;
	}

	public String formatText(String baseOfText, int codePageIdentifier,
			FieldPictureFormatter formatter) {
		return null;
	}

}
