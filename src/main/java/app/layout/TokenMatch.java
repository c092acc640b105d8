package app.layout;

/** One token a TokenizerUtil.tokenize pass gives back: the index of the token in the array it was given (TextRunSorter maps it back to its run), its type (TextRunSorter keeps types 3 and 6 aligned) and whether it runs right to left. */
public class TokenMatch {
    public int tokenIndex;
    public int type;
    public boolean rtl;

    public boolean isRtl() {
        return this.rtl;
    }
}
