/*
 * Turns layout keyword strings into small integer codes chosen by their index result in the shared
 * keywords table.
 */
package app.layout;

import app.codec.ContentTypeTable;

/**
 * Maps layout keywords to numeric values.*/

public final class KeywordMapper
{
	public static int parseHorizontal(String name)
	{
		switch (keywords.indexOf(name))
		{
			case 9:

				return 2;

			case 10:

				return 1;

			default:

				return 0;
		}
	}

	public static int parseAndApply(String attrName, ValueContext textStyle)
	{
		switch (keywords.indexOf(attrName))
		{
			// Result 4 marks the style used and then falls through to return 2 like result 3;
			// result 1 marks it and returns 0.
			case 4:

				textStyle.markUsed();

			case 3:

				return 2;

			case 2:

				return 1;

			case 1:

				textStyle.markUsed();

				return 0;

			case 0:
			default:

				return 0;
		}
	}

	public static int parseWrapMode(String valueT)
	{
		// Result 6 gives 1, results 7 and 8 give 0, and anything else gives 2.
		switch (keywords.indexOf(valueT))
		{
			case 6:

				return 1;

			case 7:
			case 8:

				return 0;

			default:

				return 2;
		}
	}

	public static final ContentTypeTable keywords = new ContentTypeTable
		("left", "start", "center", "right", "end", "auto", "exact", "atLeast", "at-least", "continue", "restart", "top", "bottom");
}
