/*
 * Classifies a control word as alignment: a token found at any of the three positions of
 * ALIGNMENT_CODES gives 2, and any other result gives 0.
 */
package app.layout;

import app.codec.ContentTypeTable;

public class AlignmentHandler extends AlignmentHandlerBase implements AlignmentRule {
    public static final ContentTypeTable ALIGNMENT_CODES = new ContentTypeTable("\\l", "\\f", "\\m");

    @Override
    @Deprecated
    public int classifyAlignment(String token) {
        int matchResult = ALIGNMENT_CODES.indexOf(token);
        if (matchResult == 0 || matchResult == 1 || matchResult == 2) {
            return 2;
        }
        return 0;
    }
}
