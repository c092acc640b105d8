/*
 * Maps a string to 2 when WHITESPACE_VALUES holds it at position 0 or 1, and to 0 for anything
 * else.
 */
package app.layout;

import app.codec.ContentTypeTable;

public class WhiteSpaceHandler extends AlignmentHandlerBase implements AlignmentRule {
    public static final ContentTypeTable WHITESPACE_VALUES = new ContentTypeTable( "\\s", "\\t");

    @Override
    @Deprecated
    public int getWhiteSpaceValue(String str) {
        int indexOf = WHITESPACE_VALUES.indexOf(str);
        return (indexOf == 0 || indexOf == 1) ? 2 : 0;
    }
}
