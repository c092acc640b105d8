package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import org.junit.Test;

/** Selector parsing from CSS tokens, and matching of the result against an element. */
public class SelectorParserTest {

    // Token types as SelectorParser reads them: 0 name, 6 class, 7 hash, 12 [, 13 ], 14 string,
    // 18 whitespace, 24 :not(, 9 ), 30 =, 34 |=, 35 ~=.
    private static SelectorParser parser(Object... typeAndText) {
        TokenList tokens = new TokenList();
        for (int i = 0; i < typeAndText.length; i += 2) {
            tokens.items.add(new Token((String) typeAndText[i + 1], (Integer) typeAndText[i]));
        }
        SelectorParser parser = new SelectorParser(tokens);
        parser.namespaces = new NamespaceTable();
        return parser;
    }

    private static SvgNode element(String tag, String... attributes) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < attributes.length; i += 2) map.put(attributes[i], attributes[i + 1]);
        return new SvgNode(tag, "http://www.w3.org/1999/xhtml", map, null);
    }

    @Test
    public void compoundSelectorMatchesOnlyAnElementWithEveryPart() {
        // p.warn[lang|=en]:not(#main)
        Selector s = parser(0, "P", 6, "warn", 12, "[", 0, "lang", 34, "|=", 0, "en", 13, "]",
                24, ":not(", 7, "main", 9, ")").parseSelector();
        assertTrue(s.matches(element("p", "class", "x warn", "lang", "en-GB", "id", "side"), 0));
        assertFalse(s.matches(element("p", "class", "x warn", "lang", "en-GB", "id", "main"), 0));
        assertFalse(s.matches(element("p", "class", "warn", "lang", "english"), 0));
        assertFalse(s.matches(element("p", "class", "other", "lang", "en"), 0));
        assertFalse(s.matches(element("div", "class", "warn", "lang", "en"), 0));

        // [title~="a b"] needs the whole word; a quoted value is a string token.
        Selector words = parser(12, "[", 0, "rel", 35, "~=", 14, "next", 13, "]").parseSelector();
        assertTrue(words.matches(element("a", "rel", "prev next"), 0));
        assertFalse(words.matches(element("a", "rel", "nextpage"), 0));
    }

    @Test
    public void malformedSelectorsGiveNull() {
        // An attribute test without its closing bracket, an operator without a value, and a
        // pseudo-element before another part.
        assertNull(parser(12, "[", 0, "lang", 30, "=").parseSelector());
        assertNull(parser(12, "[", 0, "lang", 30, "=", 13, "]").parseSelector());
        assertTrue(parser(0, "p", 15, ":", 0, "before").parseSelector() instanceof CombinatorSelector);
        assertNull(parser(0, "p", 15, ":", 0, "before", 6, "x").parseSelector());
        assertEquals(null, parser(9, ")").parseSelector());
    }
}
