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

		/** The level of the table-of-contents entry this source gives (TocField). */
		int getLevel();

		/** Puts a bookmark of that name around the entry text; the entry's range, or null. */
		ReaderContext insertBookmark(String name);

		/** The range whose content becomes the entry text, or null. */
		ReaderContext getLabelReader();

		/** Whether the entry is written without a page number. */
		boolean omitsPageNumber();
	}
