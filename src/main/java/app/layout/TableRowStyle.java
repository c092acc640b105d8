package app.layout;

public class TableRowStyle extends StyleBase {
	/**
	 * Holds row properties and a depth counter that starts at zero.
	 */
	public RowProperties context;
	public int depth = 0;
	/** style:use-optimal-row-height as StyleImporter reads it: 2 true, 1 false, 0 not given. */
	public int optimalHeight;
}
