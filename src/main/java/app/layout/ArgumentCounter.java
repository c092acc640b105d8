/*
 * Gives the argument count of a command token from its position in argTokens.
 */
package app.layout;

import app.codec.ContentTypeTable;

public class ArgumentCounter extends AlignmentHandlerBase implements AlignmentRule {
	public static final ContentTypeTable argTokens = new ContentTypeTable(
			"\\a",
			"\\b",
			"\\d",
			"\\h",  
			"\\p",
			"\\r",
			"\\t",
			"\\u",
			"\\f");

	@Deprecated
	@Override
	public int countArguments(String token)
	{
		switch (argTokens.indexOf(token)) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			return 1;
			
		// \f, the ninth entry, takes two arguments.
		case 8: 
			return 2;
			
		// Any index outside 0 to 8 yields zero.
		default:
			return 0;
		}
}
}
