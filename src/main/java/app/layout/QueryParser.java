/*
 * Parses a boolean filter expression from characters read through a TokenLexer into a tree of
 * FilterCondition nodes, by recursive descent. nextToken fills the shared token field, and each
 * parse method reads that field and advances it. The grammar is: or is and ('|' and)*; and is
 * unary ('&' unary)*; unary is a comparison, a parenthesised group, or '!' followed by either. Any
 * syntax error makes the parse methods return null instead of throwing. token must be primed with
 * nextToken before parseOr is called.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.DefaultRange;
import app.codec.RegexMatch;
import app.codec.StringUtil;
import app.codec.TokenLexer;
import app.common.errors.DateParseException;
import app.util.calc.TextMathUtils;

public final class QueryParser {

    // Token kinds
    private static final int END = 0;
    private static final int INVALID = 1;
    private static final int WORD = 2;
    private static final int LEFT_PAREN = 3;
    private static final int RIGHT_PAREN = 4;
    private static final int NOT = 5;
    private static final int AND = 6;
    private static final int OR = 7;
    private static final int IDENTIFIER = 8;
    private static final int NUMBER = 9;

    // Comparison operators
    private static final int OP_EQ = 0;
    private static final int OP_GT = 1;
    private static final int OP_GTE = 2;
    private static final int OP_LT = 3;
    private static final int OP_LTE = 4;

    /**
     * Source of characters: read consumes one, peek looks ahead, and -1 marks the end of input.
     */
    public TokenLexer lexer;

    /**
     * Current lookahead token; index holds one of the token-kind constants above.
     */
    public IndexedString token;

    /**
     * indexOf gives 0 to 3 in this order, which parseComparison maps to OP_GT, OP_GTE, OP_LT and
     * OP_LTE; any other text gives a value outside 0 to 3 and leaves OP_EQ.
     */
    public static final ContentTypeTable comparisonKeywords = new ContentTypeTable("gt", "gte", "lt", "lte");

    /**
     * Consumes one token and replaces token with it; single-character operators are matched first,
     * and anything unrecognised becomes INVALID, which every parse method rejects.
     */
    public final void nextToken() {
        IndexedString indexedString;
        int c = this.lexer.read();
        switch (c) {
            case -1:
                indexedString = new IndexedString(END, "");
                break;
            case '(':
                indexedString = new IndexedString(LEFT_PAREN, "(");
                break;
            case ')':
                indexedString = new IndexedString(RIGHT_PAREN, ")");
                break;
            case '!':
                indexedString = new IndexedString(NOT, "!");
                break;
            case '&':
                indexedString = new IndexedString(AND, "&");
                break;
            case '|':
                indexedString = new IndexedString(OR, "|");
                break;
            default:
                // isWordChar is tested before isLetter and isDigit, so a character that passes it
                // starts a WORD token even if a later test would also pass.
                if (StringUtil.isWordChar(c)) {
                    StringBuilder sb = TextMathUtils.charToBuilder((char) c);
                    while (StringUtil.isWordChar(this.lexer.peek())) {
                        sb.append((char) this.lexer.read());
                    }
                    indexedString = new IndexedString(WORD, sb.toString());
                } else if (StringUtil.isLetter(c)) {
                    // Identifiers are lower-cased (ASCII only)
                    int first = (char) c;
                    if (first >= 'A' && first <= 'Z')
                        first += 32;
                    StringBuilder sb0 = new StringBuilder();
                    sb0.append((char) first);
                    while (StringUtil.isLetterOrDigit(this.lexer.peek())) {
                        int next = (char) this.lexer.peek();
                        if (next >= 'A' && next <= 'Z')
                            next += 32;
                        sb0.append((char) next);
                        this.lexer.read();
                    }
                    indexedString = new IndexedString(IDENTIFIER, sb0.toString());
                } else if (StringUtil.isDigit(c)) {
                    // Digits followed by any letters, digits or dots form one NUMBER token, such
                    // as "1.2.3" or "12abc"; parseComparison decides later whether it is numeric.
                    StringBuilder sb0 = TextMathUtils.charToBuilder((char) c);
                    while (StringUtil.isLetterOrDigit(this.lexer.peek()) || this.lexer.peek() == '.') {
                        sb0.append((char) this.lexer.read());
                    }
                    indexedString = new IndexedString(NUMBER, sb0.toString());
                } else {
                    indexedString = new IndexedString(INVALID, "");
                }
                break;
        }
        this.token = indexedString;
    }

    /**
     * Skips at most one WORD token, which is enough because a WORD token already absorbs every
     * consecutive word character.
     */
    public final void skipWordToken() {
        if (this.token.index == WORD) {
            this.nextToken();
        }
    }

    /**
     * Entered with an IDENTIFIER as the current token and reads an optional gt/gte/lt/lte keyword,
     * a field identifier and an optional NUMBER. A field named "gt" is therefore taken as the
     * keyword.
     */
    public final FilterCondition parseComparison() {
        // Because identifiers are lower-cased, "TRUE" also yields a BooleanLiteral.
        if ("true".equals(this.token.text) || "false".equals(this.token.text)) {
            boolean value = "true".equals(this.token.text);
            this.nextToken();
            this.skipWordToken();
            return new BooleanLiteral(value);
        }
        int op = OP_EQ;
        int operator = comparisonKeywords.indexOf(this.token.text);
        switch (operator) {
            case 0:
                op = OP_GT;
                break;
            case 1:
                op = OP_GTE;
                break;
            case 2:
                op = OP_LT;
                break;
            case 3:
                op = OP_LTE;
                break;
        }
        // Only a recognised keyword is consumed here; for OP_EQ the current identifier is already
        // the field name.
        if (op != OP_EQ) {
            this.nextToken();
            this.skipWordToken();
        }
        // A keyword must be followed by a field identifier, as in "gte version 2".
        if (this.token.index != IDENTIFIER) {
            return null;
        }
        String fid = this.token.text;
        this.nextToken();
        this.skipWordToken();
        ValueSpec value = null;
        // A value may follow only as a NUMBER token, and no value is possible after a bare
        // identifier.
        if (this.token.index == NUMBER) {
            String word = this.token.text;
            // Leading zeros are dropped from both parts. For example, "007.05" gives group 1 "7"
            // and group 2 "5", and "1.000" gives minor "0" because the group must keep at least
            // one digit.
            DefaultRange regex = new DefaultRange("^[0]*([0-9]+)(?:\\.[0]*([0-9]+))?$", 32);
            RegexMatch m = regex.match(word);
            if (m.success) {
                m.getGroups().getCount();
                int major;
                String majorString = m.getGroups().get(1).value;
                try {
                    // A number too large for int throws NumberFormatException and sets major to
                    // -1, so "99999999999" ends up as a TextSpec.
                    major = Integer.parseInt(majorString.trim());
                    if (major < 0) {
                        major = -1;
                    }
                } catch (NumberFormatException | DateParseException ignore) {
                    major = -1;
                }
                if (major >= 0) {
                    int minor = -1;
                    // Group 2 is empty when there is no fractional part, giving NumericSpec(major)
                    // with one argument.
                    String minorString = m.getGroups().get(2).value;
                    if (StringUtil.hasText(minorString)) {
                        try {
                            minor = Integer.parseInt(minorString.trim());
                            if (minor < 0) {
                                minor = -1;
                            }
                        } catch (NumberFormatException | DateParseException ignore) {
                            minor = -1;
                        }
                        if (minor >= 0) {
                            value = new NumericSpec(major, minor);
                        }
                    } else {
                        value = new NumericSpec(major);
                    }
                }
            }
            // Any NUMBER token that fails the pattern or the int parse, such as "1.2.3", is kept
            // verbatim as text.
            if (value == null) {
                value = new TextSpec(word);
            }
            this.nextToken();
        } else if (op != OP_EQ) {
            return null;
        }
        this.skipWordToken();
        return new ComparisonNode(op, fid, value);
    }

    /**
     * Entered on '(' and consumes it; the inner parseOr stops at ')' or at end of input, so an
     * unclosed group such as "(a" returns null.
     */
    public final FilterCondition parseGroup() {
        this.nextToken();
        FilterCondition expr = this.parseOr();
        if (expr == null || this.token.index != RIGHT_PAREN) {
            return null;
        }
        this.nextToken();
        this.skipWordToken();
        return expr;
    }

    /**
     * Returns null for any token that cannot start an operand, including a second '!', so "!!a"
     * does not parse.
     */
    public final FilterCondition parseUnary() {
        FilterCondition expr = null;
        this.skipWordToken();
        switch (this.token.index) {
            case IDENTIFIER:
                expr = this.parseComparison();
                break;
            case LEFT_PAREN:
                expr = this.parseGroup();
                break;
            case NOT:
                this.nextToken();
                this.skipWordToken();
                // '!' applies only to a group or a single comparison, never to a whole & chain.
                switch (this.token.index) {
                    case LEFT_PAREN:
                        expr = this.parseGroup();
                        break;
                    case IDENTIFIER:
                        expr = this.parseComparison();
                        break;
                }

                if (expr != null) {
                    expr = new NotCondition(expr);
                }
                break;
        }
        return expr;
    }

    /**
     * '&' binds tighter than '|', because parseOr combines whole parseAnd results.
     */
    public final FilterCondition parseAnd() {
        FilterCondition expr = this.parseUnary();
        if (expr == null) {
            return null;
        }
        while (this.token.index == AND) {
            this.nextToken();
            FilterCondition right = this.parseUnary();
            if (right == null) {
                return null;
            }
            expr = new AndCondition(expr, right);
        }
        // The chain may only be followed by END, '|' or ')'; any other token, such as a stray
        // identifier in "a b", rejects the whole chain.
        return switch (this.token.index) {
            case END, OR, RIGHT_PAREN -> expr;
            default -> null;
        };
    }

    /**
     * Top-level entry after priming token; results are left-nested, so "a|b|c" becomes
     * Or(Or(a,b),c).
     */
    public final FilterCondition parseOr() {
        FilterCondition expr = this.parseAnd();
        if (expr == null) {
            return null;
        }
        while (this.token.index == OR) {
            this.nextToken();
            FilterCondition right = this.parseAnd();
            if (right == null) {
                return null;
            }
            expr = new OrCondition(expr, right);
        }
        // END and ')' are both accepted so the same method serves the top level and parseGroup,
        // which checks for ')' itself.
        return switch (this.token.index) {
            case END, RIGHT_PAREN -> expr;
            default -> null;
        };
    }

}
