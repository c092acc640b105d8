/*
 * Sorts a field control code by its position in a fixed table: \h and \o give 1, the seven codes
 * \b to \t give 2, and any code whose index falls outside 0 to 8 gives 0.
 */
package app.layout;

import app.codec.ContentTypeTable;

public class ControlCodeClassifier extends AlignmentHandlerBase implements AlignmentRule {
	public static final ContentTypeTable controlCodes = new ContentTypeTable("\\h", "\\o", "\\b", "\\c", "\\d", "\\f", "\\l", "\\s", "\\t");

	@Deprecated
	@Override
	public int classifySwitch(String controlCode) {
		switch(controlCodes.indexOf(controlCode)) {
			case 0:
			case 1:
				return 1;
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				return 2;
			default:
				return 0;
		}
	}
}
