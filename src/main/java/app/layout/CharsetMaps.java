/*
 * Static lookup tables are filled once at class load, and small classifiers map codes to kinds,
 * throwing IllegalStateException for any code they do not list.
 */
package app.layout;

import app.codec.IntKeyMap;
import app.codec.MessageFormatter;

public final class CharsetMaps {

    public static IntKeyMap fontCodeMap = new IntKeyMap();
    public static IntKeyMap fontCharsetMap = new IntKeyMap();

    static {
        fontCodeMap.put(0, 0);
        fontCodeMap.put(1, 1041);
        fontCodeMap.put(2, 2052);
        fontCodeMap.put(3, 1042);
        fontCodeMap.put(4, 1028);
        fontCharsetMap.put(0, 6);
        fontCharsetMap.put(65530, 3);
        fontCharsetMap.put(65531, 4);
        fontCharsetMap.put(65532, 7);
        fontCharsetMap.put(65533, 2);
        fontCharsetMap.put(65534, 1);
        fontCharsetMap.put(65535, 5);
    }

    /**
     * Codes fall into three groups: 54793, 54802 and 54896 give 0; 54796 and 54898 give 2; 54806
     * and 54897 give 1. Every other code throws, with the value in the message.
     */
    public static int sprmKind(int i) {
        if (i != 54793 && i != 54802 && i != 54896) {
            if (i != 54796 && i != 54898) {
                if (i == 54806 || i == 54897) {
                    return 1;
                }
                throw new IllegalStateException(MessageFormatter.format("Invalid SprmCode value {0}.", Integer.valueOf(i)));
            }
            return 2;
        }
        return 0;
    }

    /**
     * Maps subdocument kind 0 to 5 and kind 2 to 6, while subdocumentKind maps the same kinds to 0
     * and 1. Any other kind throws in both.
     */
    public static int textBoxSubdocumentKind(int i) {
        if (i == 0) {
            return 5;
        }
        if (i == 2) {
            return 6;
        }
        throw new IllegalStateException("Requested text box subdocument type for invalid current subdocument type.");
    }

    public static int subdocumentKind(int i) {
        if (i == 0) {
            return 0;
        }
        if (i == 2) {
            return 1;
        }
        throw new IllegalStateException("Unexpected subdocument type.");
    }

    /**
     * Unlisted codes fall back to 0, so 3 gives 1042 and 9 gives 0.
     */
    public static int mapFontCode(int i) {
        return IntKeyMap.getOrDefault(fontCodeMap.data, i, 0);
    }
}
