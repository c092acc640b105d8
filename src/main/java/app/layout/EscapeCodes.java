/*
 * Builds an error placeholder for a missing bar code generator and sorts escape codes into three
 * classes by their escapeTable index.
 */
package app.layout;

import java.util.Objects;

import app.codec.ContentTypeTable;

/**
 * Escape code helpers.*/

public final class EscapeCodes
{
	public static ReaderContext createBarCodeSection(AlignmentHandlerBase context)
	{
		TextFormat format = new TextFormat();

		format.setAttr(60, ColorValue2.standard);

		EditRange doc = (EditRange) context.nodes.start.getRootDocument();

		// Throws a NullPointerException when the root document has no print settings.
		Objects.requireNonNull(doc.getPrintSettings());

		FormatState text = new FormatState(context.nodes.start.getRootDocument(),

			"Error! Bar code generator is not set.", format);

		return new ReaderContext(text, true, text, true);
	}

	/**
	 * Classifies this escape code to define the most optimal way to process it.*/

	public static int classifyEscape(String escCode)
	{
		// Index results 0 to 2 give class 1, results 3 to 10 give class 2, and any other result,
		// such as for a code not in the table, gives 0.
		switch (escapeTable.indexOf(escCode))
		{
			case 0:
			case 1:
			case 2:

				return 1;

			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:

				return 2;

			default:

				return 0;
		}
	}

	public static final ContentTypeTable escapeTable = new ContentTypeTable("\\t", "\\d", "\\x", "\\h", "\\r",

		"\\s", "\\f", "\\b", "\\p", "\\c", "\\q");
}
