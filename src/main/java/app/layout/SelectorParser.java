/*
 * Parses CSS selectors by recursive descent over a TokenList. All methods share position as their
 * one cursor and only move it forward, so a failed parse leaves it wherever it stopped. Token
 * kinds are compared as integers, and the cursor reports type 37 past the end, which the loops
 * treat as end of input. parseSelector reads one compound selector and folds its parts into
 * CombinatorSelectors; parseSelectorPart dispatches to the id, class, attribute, pseudo and
 * negation parsers. Parse failures come back as null, and namespaces must be set before element or
 * attribute parsing, because both dereference it.
 */
package app.layout;
import app.util.BitmapUtils;

import app.codec.BitArrays;
import app.codec.MessageFormatter;
import app.codec.ContentTypeTable;
import app.codec.StringUtil;
import app.util.BitmapUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class SelectorParser {
    /**
     * Positions drive parsePseudoSelector and parseTypeSelector: names at 0–3 become ListPrefix
     * codes, 4–8 take arguments, and 9–17 are plain names.
     */
    public static final ContentTypeTable PSEUDO_CLASS_NAMES = new ContentTypeTable("before", "after", "first-line", "first-letter", "lang", "nth-child", "nth-last-child", "nth-of-type", "nth-last-of-type", "root", "empty", "first-child", "last-child", "first-of-type", "last-of-type", "only-child", "only-of-type", "link");
    public TokenList tokens;
    /**
     * Never exceeds the token count, since advance stops there.
     */
    public int position;
    /**
     * Prefix table for parseNamespace; when its defaultNamespace is set, element selectors fall
     * back to it.
     */
    public NamespaceTable namespaces;

    public SelectorParser(TokenList tokens) {
        this.tokens = tokens;
    }

    public final int currentType() {
        if (this.position < this.tokens.getCount()) {
            return this.tokens.getAt(this.position).type;
        }
        return 37;
    }

    public final int peekNextType() {
        if (this.position + 1 < this.tokens.getCount()) {
            return this.tokens.getAt(this.position + 1).type;
        }
        return 37;
    }

    public final Token currentToken() {
        if (this.position < this.tokens.getCount()) {
            return this.tokens.getAt(this.position);
        }
        // A fresh empty type-37 token marks end of input, so callers never receive null here.
        return new Token("", 37);
    }

    /**
     * Advances only on a match; on a mismatch it returns null and leaves the cursor where it was.
     */
    public final Token consume(int i) {
        Token currentToken = currentToken();
        if (currentToken.type != i) {
            return null;
        }
        advance();
        return currentToken;
    }

    public final void advance() {
        if (this.position < this.tokens.getCount()) {
            this.position++;
        }
    }

    public final void skipWhitespace() {
        // Skips at most one type-18 token.
        if (currentType() == 18) {
            advance();
        }
    }

    public final Selector parseTypeSelector() {
        Token consume = consume(0);
        if (consume == null) {
            return null;
        }
        String normalize = MessageFormatter.normalize(consume.getText());
        int indexOf = PSEUDO_CLASS_NAMES.indexOf(normalize);
        int i = 3;
        if (indexOf != 0) {
            if (indexOf != 1) {
                if (indexOf != 2) {
                    if (indexOf != 3) {
                        return null;
                    }
                } else {
                    i = 4;
                }
            } else {
                i = 2;
            }
        } else {
            i = 1;
        }
        return new ListPrefix(i, normalize);
    }

    public final Selector parseElementSelector() {
        // The namespace defaults to the table's defaultNamespace, or to Namespaces.DEFAULT when
        // the table has none.
        NamespacePrefix qVar = this.namespaces.defaultNamespace;
        NamespacePrefix n = parseNamespace(qVar == null ? Namespaces.DEFAULT : qVar);
        if (n == null) {
            return null;
        }
        int currentType2 = currentType();
        // After the namespace, a type-20 token gives a UniversalSelector and a type-0 token a
        // TypeSelector with the normalized name; anything else fails.
        if (currentType2 != 0) {
            if (currentType2 != 20) {
                return null;
            }
            advance();
            return new UniversalSelector(n);
        }
        Token currentToken = currentToken();
        advance();
        String normalize = MessageFormatter.normalize(currentToken.getText());
        return new TypeSelector(n, normalize);
    }

    /**
     * There are three forms. A leading type-25 token alone gives AnyNamespace.ANY. A type-0 or
     * type-20 token not followed by type 25 consumes nothing and returns qVar. When followed by
     * type 25, the pair is consumed and gives the prefix looked up in namespaces or, for type 20,
     * Namespaces.DEFAULT.
     */
    public final NamespacePrefix parseNamespace(NamespacePrefix qVar) {
        NamespacePrefix qVar2;
        int currentType = currentType();
        if (currentType != 0 && currentType != 20) {
            if (currentType != 25) {
                return null;
            }
            advance();
            return AnyNamespace.ANY;
        }
        if (peekNextType() != 25) {
            return qVar;
        }
        if (currentType() == 0) {
            String text = currentToken().getText();
            NamespaceTable rect = this.namespaces;
            Objects.requireNonNull(rect);
            StringUtil.checkNotEmpty(text);
            qVar2 = BitArrays.getIfPresent(rect.map, text);
            // An unknown prefix fails before either token is consumed.
            if (qVar2 == null) {
                return null;
            }
        } else {
            qVar2 = Namespaces.DEFAULT;
        }
        advance();
        advance();
        return qVar2;
    }

    /**
     * Turns one type-7 token into a BookmarkTarget carrying its text.
     */
    public final Selector parseClassSelector() {
        Token consume = consume(7);
        if (consume == null) {
            return null;
        }
        return new BookmarkTarget(consume.getText());
    }

    /**
     * Turns one type-6 token into an ExtensionCriterion carrying its text.
     */
    public final ExtensionCriterion parseIdSelector() {
        Token consume = consume(6);
        if (consume == null) {
            return null;
        }
        return new ExtensionCriterion(consume.getText());
    }

    /**
     * Expects type 12, optional whitespace, an optional namespace (ANY when none), a type-0 name
     * and optional whitespace. Then comes either type 13 at once, for a NameSelector, or an
     * operator of type 30–35 followed by a type-0 or type-14 value. Type 13 must close it in every
     * case.
     */
    public final Selector parseAttributeSelector() {
        if (consume(12) == null) {
            return null;
        }
        skipWhitespace();
        NamespacePrefix n = parseNamespace(AnyNamespace.ANY);
        if (n == null) {
            return null;
        }
        Token consume = consume(0);
        if (consume == null) {
            return null;
        }
        skipWhitespace();
        String normalize = MessageFormatter.normalize(consume.getText());
        int currentType = currentType();
        AttributeSelector la = null;
        // Any other token after the name leaves la null; the closing check below still runs, so
        // the result is null either way.
        if (currentType != 13) {
            switch (currentType) {
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35: {
                    // The operator type is kept before advancing, because it picks the selector
                    // class below.
                    int currentType2 = currentType();
                    advance();
                    skipWhitespace();
                    Token currentToken = currentToken();
                    int i = currentToken.type;
                    String text;
                    if (i != 0 && i != 14) {
                        text = null;
                    } else {
                        advance();
                        text = currentToken.getText();
                    }
                    // A missing value gives null, and the token after the operator is left
                    // unconsumed.
                    if (text == null) {
                        break;
                    }
                    skipWhitespace();
                    switch (currentType2) {
                        case 30:
                            la = new EqualsSelector(n, normalize, text);
                            break;
                        case 31:
                            la = new PrefixSelector(n, normalize, text);
                            break;
                        case 32:
                            la = new SuffixSelector(n, normalize, text);
                            break;
                        case 33:
                            la = new SubstringSelector(n, normalize, text);
                            break;
                        case 34:
                            la = new DashSelector(n, normalize, text);
                            break;
                        case 35:
                            la = new IncludesSelector(n, normalize, text);
                            break;
                        default:
                            break;
                    }
                    break;
                }
                default:
                    break;
            }
        } else {
            la = new NameSelector(n, normalize);
        }
        // Even when the closing token is present, la may be null because of a bad operator or
        // value.
        if (consume(13) == null) {
            return null;
        }
        return la;
    }

    public final Selector parsePseudoSelector() {
        if (consume(15) == null) {
            return null;
        }
        // What follows the first type-15 token decides the form. A type-0 name takes the
        // single-colon forms, a second type-15 token allows only the names parseTypeSelector
        // accepts, and type 23 starts an argument list.
        int currentType = currentType();
        if (currentType != 0) {
            if (currentType != 15) {
                if (currentType != 23) {
                    return null;
                }
                // The function token's text is the name that picks the selector once the arguments
                // end.
                Token consume = consume(23);
                if (consume == null) {
                    return null;
                }
                skipWhitespace();
                TokenList arguments = new TokenList();
                while (true) {
                    // a single whitespace between argument tokens is kept, more ends the parse
                    boolean hasContent = false;
                    while (true) {
                        if (currentType() == 9 || currentType() == 37) {
                            // Arguments end at type 9, and reaching end of input first fails.
                            if (consume(9) == null) {
                                return null;
                            }
                            String text = consume.getText();
                            switch (PSEUDO_CLASS_NAMES.indexOf(MessageFormatter.normalize(text))) {
                                case 4: {
                                    // lang takes exactly one non-empty type-0 token, with optional
                                    // whitespace before and after. The argument "en" gives
                                    // LangSelector("en"), and anything more gives null.
                                    SelectorParser p = new SelectorParser(arguments);
                                    p.position = 0;
                                    String text2;
                                    if (arguments.getCount() > 0) {
                                        p.skipWhitespace();
                                        if (p.currentType() == 0) {
                                            text2 = (p.position < p.tokens.getCount() ? p.tokens.getAt(p.position) : new Token("", 37)).getText();
                                            if (text2.length() != 0) {
                                                if (p.position < p.tokens.getCount()) {
                                                    p.position++;
                                                }
                                                p.skipWhitespace();
                                                if (p.currentType() != 37) {
                                                    text2 = null;
                                                }
                                            } else {
                                                text2 = null;
                                            }
                                        } else {
                                            text2 = null;
                                        }
                                    } else {
                                        text2 = null;
                                    }
                                    if (text2 != null) {
                                        return new LangSelector(text2);
                                    }
                                    return null;
                                }
                                case 5: {
                                    // Cases 5–8 hand the collected arguments to NthParser, and a
                                    // null result fails the selector.
                                    NthExpression parse = new NthParser(arguments).parse();
                                    if (parse != null) {
                                        return new NthChildSelector(parse);
                                    }
                                    return null;
                                }
                                case 6: {
                                    NthExpression parse2 = new NthParser(arguments).parse();
                                    if (parse2 != null) {
                                        return new NthLastChildSelector(parse2);
                                    }
                                    return null;
                                }
                                case 7: {
                                    NthExpression parse3 = new NthParser(arguments).parse();
                                    if (parse3 != null) {
                                        return new NthOfTypeSelector(parse3);
                                    }
                                    return null;
                                }
                                case 8: {
                                    NthExpression parse4 = new NthParser(arguments).parse();
                                    if (parse4 != null) {
                                        return new NthLastOfTypeSelector(parse4);
                                    }
                                    return null;
                                }
                                // Plain names such as root fail when they are written with an
                                // argument list, as do unknown names.
                                default:
                                    return null;
                            }
                        }
                        // Kept whitespace also goes into arguments, so lang skips one on each side
                        // and NthParser may see a trailing one.
                        if (currentType() == 18) {
                            if (hasContent) {
                                BitmapUtils.add(arguments.items, currentToken());
                                advance();
                                break;
                            }
                            return null;
                        }
                        BitmapUtils.add(arguments.items, currentToken());
                        advance();
                        hasContent = true;
                    }
                }
            } else {
                advance();
                return parseTypeSelector();
            }
        } else {
            // Names at positions 0–3 are also accepted after a single type-15 token.
            switch (PSEUDO_CLASS_NAMES.indexOf(MessageFormatter.normalize(currentToken().getText()))) {
                case 0:
                case 1:
                case 2:
                case 3:
                    return parseTypeSelector();
                default:
                    // Only positions 9–17 can follow; positions 4–8 and unknown names fail here.
                    Token consume2 = consume(0);
                    if (consume2 == null) {
                        return null;
                    }
                    String normalize = MessageFormatter.normalize(consume2.getText());
                    switch (PSEUDO_CLASS_NAMES.indexOf(normalize)) {
                        case 9:
                            return new RootSelector();
                        case 10:
                            return new EmptySelector();
                        case 11:
                            // first-child and the three names after it reuse the nth selector
                            // classes with NthExpression(0, 1).
                            return new NthChildSelector(new NthExpression(0, 1));
                        case 12:
                            return new NthLastChildSelector(new NthExpression(0, 1));
                        case 13:
                            return new NthOfTypeSelector(new NthExpression(0, 1));
                        case 14:
                            return new NthLastOfTypeSelector(new NthExpression(0, 1));
                        case 15:
                            return new OnlyChildSelector();
                        case 16:
                            return new OnlyOfTypeSelector();
                        case 17:
                            return new LinkSelector();
                        default:
                            return null;
                    }
            }
        }
    }

    /**
     * Parses one simple selector, choosing by the current token type. Type 24 starts a negation
     * that wraps exactly one simple selector and must end with type 9.
     */
    public final Selector parseSelectorPart() {
        Selector selector;
        int currentType = currentType();
        NegationSelector negationSelector = null;
        if (currentType == 6) {
            return parseIdSelector();
        }
        if (currentType == 7) {
            return parseClassSelector();
        }
        if (currentType == 12) {
            return parseAttributeSelector();
        }
        if (currentType == 15) {
            return parsePseudoSelector();
        }
        // Any other type fails without consuming anything.
        if (currentType != 24) {
            return null;
        }
        if (consume(24) != null) {
            skipWhitespace();
            int currentType2 = currentType();
            // Type-0, type-20 and type-25 tokens all go to parseElementSelector, so the negated
            // part may carry a namespace.
            if (currentType2 == 0) {
                selector = parseElementSelector();
            } else if (currentType2 == 12) {
                selector = parseAttributeSelector();
            } else if (currentType2 == 15) {
                selector = parsePseudoSelector();
            } else if (currentType2 == 20 || currentType2 == 25) {
                selector = parseElementSelector();
            } else if (currentType2 == 6) {
                selector = parseIdSelector();
            } else {
                selector = currentType2 != 7 ? null : parseClassSelector();
            }
            // ListPrefix results from parseTypeSelector may not be negated; they give null, as do
            // a failed or unclosed inner part.
            if (selector != null && !(selector instanceof ListPrefix)) {
                skipWhitespace();
                if (consume(9) != null) {
                    negationSelector = new NegationSelector(selector);
                }
            }
        }
        return negationSelector;
    }

    /**
     * Reads a leading element selector, or a simple selector when none leads. It then reads
     * further simple selectors until a token of type 28, 26, 27 or 18, or end of input, which is
     * left for the caller.
     */
    public final Selector parseSelector() {
        Selector selector;
        int currentType = currentType();
        if (currentType == 0 || currentType == 20 || currentType == 25) {
            selector = parseElementSelector();
        } else {
            selector = parseSelectorPart();
        }
        if (selector == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        while (true) {
            if (currentType() != 28 && currentType() != 26 && currentType() != 27 && currentType() != 18 && currentType() != 37) {
                int currentType2 = currentType();
                // Any other token type fails the whole selector.
                if (currentType2 != 6 && currentType2 != 7 && currentType2 != 12 && currentType2 != 15 && currentType2 != 24) {
                    list = null;
                    break;
                }
                Selector parseSelectorPart = parseSelectorPart();
                if (parseSelectorPart == null) {
                    list = null;
                    break;
                }
                list.add(parseSelectorPart);
                list.size();
            } else {
                break;
            }
        }
        if (list == null) {
            return null;
        }
        if (list.size() == 0) {
            return selector;
        }
        // Parts fold from the right: [a, b, c] becomes CombinatorSelector(a, CombinatorSelector(b,
        // c)).
        list.add(0, selector);
        Selector selector2 = (Selector) list.get(list.size() - 1);
        for (int size = list.size() - 2; size >= 0; size--) {
            Selector selector3 = (Selector) list.get(size);
            // A ListPrefix may only be the last part; anywhere earlier, including the leading
            // place, the selector fails. A lone ListPrefix has already been returned as is above.
            if (selector3 instanceof ListPrefix) {
                return null;
            }
            selector2 = new CombinatorSelector(selector3, selector2);
        }
        return selector2;
    }
}
