/*
 * Fixed table of ten section attribute names, looked up by their position through
 * ContentTypeTable.
 */
package app.layout;

import app.codec.ContentTypeTable;

public final class SectionAttributeNames {
	public static final ContentTypeTable NAMES = new ContentTypeTable(
			"dont-balance-text-columns",
			"background-color",
			"margin-left",
			"margin-right",
			"editable",
			"protect",
			"writing-mode",
			"columns",
			"background-image",
			"notes-configuration");
}
