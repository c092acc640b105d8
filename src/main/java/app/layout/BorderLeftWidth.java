/*
 * Names the border-left-width style property and passes the constructor's initial flag to
 * StyleProperty.
 */
package app.layout;

public final class BorderLeftWidth extends StyleProperty {

	public BorderLeftWidth(boolean inital) {
		super("border-left-width", inital);
	}

}
