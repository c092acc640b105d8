package app.layout;

import app.codec.TokenReader;

/**
 * A CSS token rule the lexer matches by its pattern (a CssTokenPatterns expression): parse turns the matched text
 * into a token of the rule's type. QuotedStringParser's TokenParser is the same pair of type and pattern for a rule
 * that scans the text itself.
 */
public abstract class TokenRule {
    public final int tokenType;
    public final String pattern;

    protected TokenRule(int tokenType, String pattern) {
        this.tokenType = tokenType;
        this.pattern = pattern;
    }

    public abstract Token parse(TokenReader next);
}
