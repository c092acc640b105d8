package app.layout;

/**
 * A source of characters that a text checker reads one at a time: the document walker (ExpressionWalker) over a
 * range of nodes, or a plain string (StringCharSource). It gives the current character and the node it is in, the
 * kind of stop it is at, the position as a range walker, whether it is at a boundary, the right-to-left flag and the
 * three language ids of the text there (Latin, East Asian and complex script; a string reports 1024, the language
 * the run format defaults to), and advance moves it on until it is done.
 */
public interface CharSource {
    Scanner resolve();

    char currentChar();

    boolean isRightToLeft();

    int getLanguageId();

    int getFarEastLanguageId();

    int getBidiLanguageId();

    boolean isAtBoundary();

    int getKind();

    DocumentNode getCurrent();

    boolean isFailed();

    boolean advance();
}
