/*
 * Parses a token list into CSS statements, with readStatement as the entry point. It dispatches on
 * at-keywords to build import, media, page and namespace rules, and otherwise reads a rule through
 * readNestedAtRule, readRuleList and readStyleRule. All methods share one cursor, tokenIndex and
 * currentToken, which only advance moves forward. Each reader leaves currentToken on the token
 * that stopped it, so the caller decides whether to consume it. Token types are plain integers: 10
 * and 11 raise and lower nesting depth, 16 ends items, 17 separates them, 18 is skipped as
 * whitespace, and advance returns false on 37. Recovery goes through skipToBoundary, which
 * consumes tokens up to a boundary so parsing can restart.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.MessageFormatter;
import app.util.BitmapUtils;

import java.util.ArrayList;

public final class CssParser
{
    /**
     * Moves only when the current token is type 18. advance(true) then passes every following
     * type-18 token too, so a whole run is skipped in one call.
     */
    public final void skipWhitespace()
    {
        Token currentToken = this.currentToken;
        int type = currentToken.type;
        int whitespace = 18;
        if (type == whitespace)
            this.advance(true);
    }

    public final DeclarationList readDeclaration()
    {
        DeclarationList decl = new DeclarationList();
        skipWhitespace();

        boolean isComplete = false;
        boolean isInvalid = false;
        // Collects tokens, whitespace included because advance(false) is used, until a type 10 or
        // 17 token, which is left current for the caller. Reaching type 37 discards the list and
        // returns null.
        while (!isComplete && !isInvalid)
        {
            Token token = currentToken;
            int tokenType = token.type;
            switch (tokenType)
            {
            case 10:
            case 17:
                isComplete = true;
                break;
            case 37:
                isInvalid = true;
                break;
            default:
                BitmapUtils.add(decl.items, token);
                advance(false);
            }
        }

        decl.finish();
        if (isInvalid)
            return null;

        return decl;
    }

    public final LayoutPair readStyleRule()
    {
        SelectorBuilder result = new SelectorBuilder();
        skipWhitespace();

        Token keyframeName = currentToken;
        int tokenType = keyframeName.type;
        boolean done = false;
        boolean isKeyframeRule;
        boolean skipRule;
        // A body is read only when a type-0 token is immediately followed by a type-15 token. That
        // first token is kept and returned as keyframeName.
        if (tokenType == 0)
        {
            advance(true);
            if (currentToken.type == 15)
            {
                advance(true);

                boolean terminated = false;
                isKeyframeRule = false;
                int blockDepth = 0;
                // Collects body tokens until a type 16 at depth 0, a type 11 with no open 10 left,
                // or type 37; the stopping token is not consumed. Example: tokens 0 15 X 10 Y 11
                // 16 give the body X 10 Y 11 and leave currentToken on the 16.
                while (!terminated)
                {
                    Token token = currentToken;
                    int type = token.type;
                    if (type == 10)
                    {
                        blockDepth++;
                        BitmapUtils.add(result.items, token);
                    }
                    else if (type == 11)
                    {
                        if (--blockDepth >= 0)
                            BitmapUtils.add(result.items, token);
                        else
                            terminated = true;
                    }
                    else if (type == 16)
                    {
                        if (blockDepth != 0)
                            BitmapUtils.add(result.items, token);
                        else
                            terminated = true;
                    }
                    else if (type == 22)
                    {
                        // A type-22 token only sets the flag and is not stored in the body.
                        isKeyframeRule = true;
                    }
                    else if (type != 37)
                    {
                        BitmapUtils.add(result.items, token);
                    }
                    else
                    {
                        terminated = true;
                    }

                    if (!terminated)
                        advance(true);
                }
                skipRule = false;
            }
            else
            {
                skipRule = true;
                isKeyframeRule = false;
            }
        }
        else
        {
            keyframeName = null;
            skipRule = true;
            isKeyframeRule = false;
        }

        if (skipRule)
        {
            // Skips to the end of the current rule, honouring nested blocks
            int nestingDepth = 1;
            // Starting at depth 1 means an unmatched type 11 ends the skip, as does a type 16
            // outside any nested 10 block, or type 37. The stopping token is left unconsumed.
            while (!done)
            {
                int type = currentToken.type;
                if (type != 10)
                {
                    if (type == 11)
                    {
                        if (--nestingDepth == 0)
                            done = true;
                    }
                    else if (type == 16)
                    {
                        if (nestingDepth == 1)
                            done = true;
                    }
                    else if (type == 37)
                    {
                        done = true;
                    }
                }
                else
                {
                    nestingDepth++;
                }

                if (!done)
                    advance(true);
            }
        }
        else
        {
            result.finish();
            // An empty body yields null, just like a skipped rule.
            if (result.getCount() != 0)
                return new LayoutPair(keyframeName, result, isKeyframeRule);
        }

        return null;
    }

    public final RuleList readRuleList()
    {
        RuleList list = new RuleList();
        boolean continueReading = true;
        while (continueReading)
        {
            LayoutPair rule = readStyleRule();
            if (rule != null)
                BitmapUtils.add(list.items, rule);

            int tokenType = currentToken.type;
            // After each rule, a type 16 is consumed and reading goes on. A type 11 is consumed
            // and falls through to stop. Type 37 stops without consuming, and any other type
            // starts another readStyleRule.
            switch (tokenType)
            {
            case 16:
                advance(true);
                break;
            case 11:
                advance(true);
            case 37:
                continueReading = false;
                break;
            }
        }

        return list;
    }

    public final NestedRuleList readNestedAtRule()
    {
        NestedRuleList nested = new NestedRuleList();
        boolean hasError = false;
        boolean moreDecls = true;
        // Reads one or more declaration lists separated by type 17 tokens. The first null list,
        // where type 37 was reached, aborts the whole rule.
        while (!hasError && moreDecls)
        {
            DeclarationList decl = readDeclaration();
            hasError = decl == null;
            if (hasError)
                continue;

            BitmapUtils.add(nested.selectors.items, decl);
            int tokenType = currentToken.type;
            switch (tokenType)
            {
            case 17:
                advance(false);
                break;
            default:
                moreDecls = false;
            }
        }

        // On success, currentToken is the type-10 token that ended the last declaration list, and
        // advance(false) steps past it before the rule list is read.
        if (!hasError && nested.selectors.items.size() != 0)
        {
            advance(false);
            RuleList rules = readRuleList();

            RuleList target = nested.rules;

            for (LayoutPair rule : rules)
            {
                BitmapUtils.add(target.items, rule);
            }
        }
        else
        {
            // On failure, tokens up to a boundary are consumed and null is returned, so the caller
            // gets nothing for this rule.
            skipToBoundary(false);
            nested = null;
        }

        return nested;
    }

    public final IndexedBase readStatement()
    {
        // A null currentToken means nothing has been read yet. For example, tokenIndex 0 is
        // lowered to -1 so that advance(false) loads tokens[0].
        if (this.currentToken == null)
        {
            // advance moves forward before reading, so step back to land on the token at tokenIndex.
            this.tokenIndex--;
            this.advance(false);
        }

        // continue restart throws away any partly built statement after recovery and looks for the
        // next one.
        restart:
        while (true)
        {
            IndexedBase statement = null;
            // Type-16 tokens between statements are skipped. Anything that is not a type-1
            // at-keyword is read through readNestedAtRule, and a null result from it keeps the
            // loop going.
            while (statement == null && this.currentToken.type != 37)
            {
                skipWhitespace();
                Token token = this.currentToken;
                int tokenType = token.type;
                if (tokenType != 1)
                {
                    if (tokenType != 16)
                    {
                        statement = this.readNestedAtRule();
                        continue;
                    }
                    this.advance(true);
                    continue;
                }

                // The keyword is lower-cased before lookup, so @IMPORT and @import match alike.
                // Its index in AT_RULE_KEYWORDS picks the branch below.
                int keyword = AT_RULE_KEYWORDS.indexOf(MessageFormatter.toLower(token.getText()));
                if (keyword == 0)
                {
                    // @import
                    MessageFormatter.toLower(this.currentToken.getText());
                    ImportRule importRule = new ImportRule();
                    statement = importRule;
                    this.advance(true);

                    Token href = this.currentToken;
                    int hrefType = href.type;
                    boolean valid;
                    // The href must be a type-5 or type-14 token.
                    if (hrefType != 5 && hrefType != 14)
                    {
                        valid = false;
                    }
                    else
                    {
                        importRule.href = href;
                        valid = true;
                    }

                    if (valid)
                    {
                        this.advance(true);
                        // An optional media list follows: type-0 tokens separated by type 17. A 17
                        // not followed by another type-0 token makes the rule invalid.
                        if (this.currentToken.type == 0)
                        {
                            while (true)
                            {
                                Token medium = this.currentToken;
                                if (medium.type != 0)
                                {
                                    valid = false;
                                    break;
                                }
                                BitmapUtils.add(importRule.media.items, medium);
                                this.advance(true);
                                if (this.currentToken.type != 17)
                                    break;
                                this.advance(true);
                            }
                        }
                    }

                    if (valid)
                    {
                        int endType = this.currentToken.type;
                        // The rule must then end at a type 16 or at type 37; anything else
                        // invalidates it.
                        if (endType != 16 && endType != 37)
                            valid = false;
                    }

                    if (!valid)
                    {
                        this.skipToBoundary(true);
                        continue restart;
                    }

                    // Consumes the token that ended the import.
                    this.advance(true);
                }
                else if (keyword == 1)
                {
                    // @media
                    MessageFormatter.toLower(this.currentToken.getText());
                    MediaRule mediaRule = new MediaRule();
                    statement = mediaRule;
                    this.advance(true);

                    boolean valid = true;
                    boolean invalid = false;
                    // Collects type-0 media names separated by type-17 tokens. A non-type-0 token
                    // where a name is expected sets invalid, so an empty list or a trailing 17
                    // rejects the rule. Example: 0 17 0 10 yields two media and stops on the 10.
                    while (valid && !invalid)
                    {
                        Token medium = this.currentToken;
                        if (medium.type == 0)
                        {
                            BitmapUtils.add(mediaRule.media.items, medium);
                            this.advance(true);
                            if (this.currentToken.type == 17)
                            {
                                this.advance(true);
                                continue;
                            }
                            valid = false;
                            continue;
                        }
                        invalid = true;
                    }

                    // The body is read only with at least one medium and an opening type 10.
                    // Nested rules are read until type 11 or 37, and only a closing 11 is
                    // consumed.
                    if (!invalid && mediaRule.media.getCount() != 0 && this.currentToken.type == 10)
                    {
                        this.advance(true);
                        int blockType;
                        while (true)
                        {
                            blockType = this.currentToken.type;
                            if (blockType == 11 || blockType == 37)
                                break;

                            NestedRuleList nestedAt = this.readNestedAtRule();
                            if (nestedAt != null)
                                BitmapUtils.add(mediaRule.rules.items, nestedAt);
                        }

                        if (blockType == 11)
                            this.advance(true);
                    }
                    else
                    {
                        this.skipToBoundary(false);
                        continue restart;
                    }
                }
                else if (keyword == 2)
                {
                    // @page
                    MessageFormatter.toLower(this.currentToken.getText());
                    PageRule pageRule = new PageRule();
                    statement = pageRule;
                    this.advance(true);

                    boolean valid = true;
                    boolean invalid = false;
                    // Optional selectors are declaration lists separated by type 17, read up to
                    // the opening type 10. A 16 or 37 before that, or a list that runs into type
                    // 37, invalidates the rule. A 10 right after the keyword means no selectors.
                    while (valid && !invalid)
                    {
                        int selectorType = this.currentToken.type;
                        if (selectorType != 10)
                        {
                            if (selectorType == 16 || selectorType == 37)
                            {
                                invalid = true;
                                continue;
                            }

                            DeclarationList declarationList = this.readDeclaration();
                            if (declarationList == null)
                            {
                                valid = false;
                                invalid = true;
                                continue;
                            }

                            BitmapUtils.add(pageRule.selectors.items, declarationList);
                            if (this.currentToken.type == 17)
                            {
                                this.advance(false);
                                continue;
                            }
                        }
                        valid = false;
                    }

                    if (!invalid && this.currentToken.type == 10)
                    {
                        this.advance(true);
                        int firstType = this.currentToken.type;
                        // Body members are dispatched by type: 0 goes to readStyleRule, 1 to
                        // readNestedAtRule, 16 is skipped, and anything else is consumed by
                        // skipToBoundary(true). The loop stops before a type 11 or 37.
                        boolean done = firstType == 11 || firstType == 37;
                        Token last;
                        while (true)
                        {
                            last = this.currentToken;
                            if (done)
                                break;

                            int memberType = last.type;
                            if (memberType == 0)
                            {
                                LayoutPair ruleSet = this.readStyleRule();
                                if (ruleSet != null)
                                    BitmapUtils.add(pageRule.properties.items, ruleSet);
                            }
                            else if (memberType == 1)
                            {
                                NestedRuleList nestedAt = this.readNestedAtRule();
                                if (nestedAt != null)
                                    BitmapUtils.add(pageRule.rules.items, nestedAt);
                            }
                            else if (memberType == 16)
                            {
                                this.advance(true);
                            }
                            else
                            {
                                this.skipToBoundary(true);
                            }

                            int nextType = this.currentToken.type;
                            if (nextType == 11 || nextType == 37)
                                done = true;
                        }

                        // last holds the token that ended the body, and only a closing 11 is
                        // consumed.
                        if (last.type == 11)
                            this.advance(true);
                    }
                    else
                    {
                        this.skipToBoundary(false);
                        continue restart;
                    }
                }
                else if (keyword == 3)
                {
                    // @namespace
                    NamespaceRule namespaceRule = new NamespaceRule();
                    statement = namespaceRule;
                    MessageFormatter.toLower(this.currentToken.getText());
                    this.advance(true);

                    Token prefix = this.currentToken;
                    // The type-0 prefix is optional. The URI must be type 5 or 14 and be followed
                    // by a type 16, which is consumed.
                    if (prefix.type == 0)
                    {
                        namespaceRule.prefix = prefix;
                        this.advance(true);
                    }

                    Token uri = this.currentToken;
                    int uriType = uri.type;
                    boolean valid;
                    if (uriType != 5 && uriType != 14)
                    {
                        valid = false;
                    }
                    else
                    {
                        namespaceRule.uri = uri;
                        this.advance(true);
                        valid = true;
                    }

                    if (valid)
                    {
                        if (this.currentToken.type == 16)
                            this.advance(true);
                        else
                            valid = false;
                    }

                    if (!valid)
                    {
                        this.skipToBoundary(true);
                        continue restart;
                    }
                }
                else
                {
                    // Unknown at-keywords are consumed up to a boundary and ignored.
                    this.skipToBoundary(true);
                    continue restart;
                }
            }

            return statement;
        }
    }

    public final boolean advance(boolean skipWhitespace)
    {
        // Each pass moves one token, and with skipWhitespace set, type-18 tokens are passed until
        // another type appears. Past the last token an EofToken is installed, and because
        // tokenIndex keeps growing, later calls keep installing one.
        do
        {
            tokenIndex += 1;
            if (tokenIndex >= tokens.size())
            {
                this.currentToken = new EofToken();
                break;
            }
            else
            {
                ArrayList list = tokens;
                int index = tokenIndex;
                Token token = (Token) list.get(index);
                this.currentToken = token;
            }

            if (skipWhitespace)
            {
                Token token = this.currentToken;
                int type = token.type;
                int value = 18;
                if (type == value)
                    continue;
            }
            break;
        } while (true);

        // Returns false only when the new current token has type 37.
        Token token = this.currentToken;
        int type_0 = token.type;
        int value_0 = 37;
        return type_0 != value_0;
    }

    public final void skipToBoundary(boolean stopAtWhitespace)
    {
        // Every token examined is consumed, including the one that ends the skip. Type 10 raises
        // openCount, and a type 11 ends the skip only when it closes the outermost open block; an
        // 11 with nothing open is simply passed. A type 16 ends it only outside blocks and only
        // when stopAtWhitespace is true, and type 37 always ends it. Example: A 10 B 16 11 C with
        // true stops after the 11, leaving currentToken on C.
        boolean isComplete = false;
        int openCount = 0;

        while (!isComplete)
        {
            int tokenType = currentToken.type;
            if (tokenType != 10)
            {
                if (tokenType == 11)
                    isComplete = openCount > 0 && --openCount == 0;
                else if (tokenType == 16)
                    isComplete = stopAtWhitespace && openCount == 0;
                else
                    isComplete = tokenType == 37;
            }
            else
            {
                openCount++;
            }

            this.advance(true);
        }
    }

    public RawCss source;
    public CssParser(RawCss source)
    {
        this.source = source;
    }

    public int tokenIndex;
    /**
     * advance reads this list, so it must be assigned before any read method runs; the constructor
     * sets only source.
     */
    public ArrayList<Token> tokens;
    /**
     * Null until the first read, which readStatement uses to load the first token.
     */
    public Token currentToken;

    /**
     * Order matters: readStatement treats indexes 0 to 3 as import, media, page and namespace.
     */
    public static final ContentTypeTable AT_RULE_KEYWORDS = new ContentTypeTable("import",
            "media", "page", "namespace");
}
