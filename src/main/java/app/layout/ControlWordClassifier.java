/*
 * Classifies a keyword by its position in a seven-entry table: any listed keyword gives 2, and
 * every other keyword gives 0.
 */
package app.layout;

import app.codec.ContentTypeTable;

public  class ControlWordClassifier extends AlignmentHandlerBase implements KeywordClassifier {

    public static final ContentTypeTable keywordTable = new ContentTypeTable(new String[]{"\\b", "\\d", "\\h", "\\p", "\\r", "\\t", "\\u"});
    public ControlWordClassifier() {
        super();
    }

    @Override
    @Deprecated
    public int classifyKeyword(String keyword) {
        int result;
        // Indices 0 to 6 are all the table's entries; any other index, including whatever indexOf
        // returns for an unlisted keyword, falls to the default branch.
        switch (keywordTable.indexOf(keyword)) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                result = 2;
                break;
            default:
                result = 0;
                break;
        }

        return result;
    }
}
