package app.layout;

/**
 * Read access to one chart data item, its children and style.
 */
public interface ChartDataSource {

		int getIndex();

		boolean isVisible();

		String getLabel();

		boolean isEnabled();

		ReaderContext getChildren();

		ReaderContext findByName(String str);

		CellNode getStyle();
	}
