package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

public class CssParserTest {

    // Token types as CssParser reads them: 0 name, 1 at-keyword, 10 {, 11 }, 14 string, 15 :,
    // 16 ;, 17 ",", 18 whitespace, 22 !important.
    private static final Pattern LEX = Pattern.compile("(\\s+)|(@[\\w-]+)|(\"[^\"]*\")|(!important)|([{}:;,])|([\\w#.-]+)");

    private static CssParser parser(String css) {
        ArrayList<Token> tokens = new ArrayList<>();
        Matcher m = LEX.matcher(css);
        while (m.find()) {
            String s = m.group();
            int type = m.group(1) != null ? 18 : m.group(2) != null ? 1 : m.group(3) != null ? 14
                    : m.group(4) != null ? 22 : m.group(6) != null ? 0 : 10 + "{}...:;,".indexOf(s);
            // An at-keyword's text is its name without the @; a string's value is its content.
            tokens.add(type == 14 ? new StringToken(s, s.substring(1, s.length() - 1), 14) : new Token(type == 1 ? s.substring(1) : s, type));
        }
        CssParser parser = new CssParser(new RawCss(css));
        parser.tokens = tokens;
        parser.currentToken = tokens.get(0);
        return parser;
    }

    private static String text(ArrayList<Token> tokens) {
        StringBuilder b = new StringBuilder();
        for (Token t : tokens) b.append(t.getText());
        return b.toString();
    }

    @Test
    public void parsesASmallStyleSheetIntoItsRules() {
        CssParser p = parser("@import \"a.css\" print;\nh1 , p { color: red; margin: 0 !important }\n"
                + "@media screen { em { color: blue } }\n@namespace svg \"urn:svg\";");
        ImportRule imp = (ImportRule) p.readStatement();
        assertEquals("\"a.css\"", imp.href.getText());
        assertEquals("print", text(imp.media.items));

        NestedRuleList rule = (NestedRuleList) p.readStatement();
        assertEquals(2, rule.selectors.items.size());
        assertEquals("h1", text(rule.selectors.items.get(0).items));
        assertEquals("p", text(rule.selectors.items.get(1).items));
        LayoutPair color = rule.rules.items.get(0), margin = rule.rules.items.get(1);
        assertEquals("color=red false", color.left.getText() + "=" + text(color.right.items) + " " + color.allowBreak);
        assertEquals("margin=0 true", margin.left.getText() + "=" + text(margin.right.items) + " " + margin.allowBreak);

        MediaRule media = (MediaRule) p.readStatement();
        assertEquals("screen", text(media.media.items));
        assertEquals("em", text(media.rules.items.get(0).selectors.items.get(0).items));

        NamespaceRule ns = (NamespaceRule) p.readStatement();
        assertEquals("svg \"urn:svg\"", ns.prefix.getText() + " " + ns.uri.getText());
        assertNull(p.readStatement());
    }

    @Test
    public void invalidPartsAreSkipped() {
        // An @import without a target and an unknown at-rule are dropped whole; a declaration
        // without a colon is dropped from its rule.
        CssParser p = parser("@import 12; @font-face { src: x } p { color red; margin: 0 }");
        NestedRuleList rule = (NestedRuleList) p.readStatement();
        assertEquals(1, rule.rules.items.size());
        assertEquals("margin", rule.rules.items.get(0).left.getText());
        assertTrue(p.readStatement() == null);
    }

    @Test
    public void anEmptyPageBlockLeavesTheNextRule() {
        CssParser p = parser("@page { } h1 { color: red }");
        assertTrue(p.readStatement() instanceof PageRule);
        NestedRuleList rule = (NestedRuleList) p.readStatement();
        assertEquals("h1", text(rule.selectors.items.get(0).items));
        assertNull(p.readStatement());
    }

    @Test
    public void aRulesDeclarationsBecomeItsComputedStyle() {
        SubCache readers = new SubCache(0) {
            @Override
            public Rule getReader(String name) {
                return name.equals("font-variant") ? new FontVariantProperty() : new HrefAttributeBuilder(name);
            }
        };
        // The later font-variant wins with its !important; the content with a comma is illegal and dropped.
        CssParser p = parser("p { font-variant: normal; font-variant: small-caps !important; content: \"a\" b; "
                + "content: \"c\", d; font-family: \"Times New Roman\", Courier New, monospace }"
                + " em { font-variant: bold; font-family: \"A\" B }");
        DeclarationBlock style = new StyleComputer(null, readers).computeStyles(((NestedRuleList) p.readStatement()).rules);
        assertEquals("content:\"a\" b; font-family:\"Times New Roman\" Courier\\ New monospace; font-variant:small-caps",
                style.toCssString());
        assertEquals(1, style.getEntry("font-variant").important);
        // A value the property refuses and a family list with a name after a string leave nothing.
        assertTrue(new StyleComputer(null, readers).computeStyles(((NestedRuleList) p.readStatement()).rules) == DeclarationBlock.EMPTY);
    }
}
