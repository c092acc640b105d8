package app.layout;

/** One token a TokenizerUtil.tokenize pass gives back: the index of the token in the array it was given (TextRunSorter maps it back to its run). */
public class TokenMatch {
    public int tokenIndex;
}
