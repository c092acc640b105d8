// Stand-in: the tokenizer that orders text tokens (TextRunSorter hands it the runs' tokens and the right-to-left override); it matches nothing here (neutral results: an empty list).
package app.layout;

import java.util.ArrayList;

public final class TokenizerUtil {
    private TokenizerUtil() {
    }

    public static ArrayList<TokenMatch> tokenize(TextToken[] tokens, boolean rightToLeft, boolean second, boolean third) {
        return new ArrayList<>();
    }
}
