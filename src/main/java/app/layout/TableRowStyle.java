package app.layout;

public class TableRowStyle extends StyleBase {
	/**
	 * Holds row properties and a depth counter that starts at zero.
	 */
	public RowProperties context;
	public int depth = 0;
}
