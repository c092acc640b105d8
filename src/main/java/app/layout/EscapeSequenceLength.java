package app.layout;

import app.codec.ContentTypeTable;

/**
* character length toucher for escape sequences.
*/
public class EscapeSequenceLength
    extends AlignmentHandlerBase
    implements AlignmentRule
{
    /** the table of escapes strings: */
    public static final ContentTypeTable escapes = new ContentTypeTable(
        "\\n",
        "\\t",
        "\\y",
        "\\l",
        "\\f",
        "\\s",
        "\\p",
        "\\v",
        "\\m");

    /** creates a new {@code EscapeSequenceLength}.
    */
    public EscapeSequenceLength() {
    }

    // 文字数の取得値: char
    @Override
    @Deprecated
    public int getEscapeLength(String escape_sequence) {
        // Cases follow the order of escapes: \n, \t and \y count as 1, the other six count as 2,
        // and a string not in the table counts as 0.
        switch (escapes.indexOf(escape_sequence)) {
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
            return 2;

        default:
            return 0;
        }
    }
}
