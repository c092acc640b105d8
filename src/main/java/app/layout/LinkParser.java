/*
 * Represents an inline Markdown link node and parses link text into its parts. parseLink treats
 * everything up to the first "](" as the label and checks the label's brackets, the URL and an
 * optional quoted title. It returns label, URL and title strings, or null. As a node, its children
 * hold the label at index 0, the URL at 1 and the title at 2. getContent rebuilds Markdown from
 * them, and renderTo emits a field carrying the URL and title, followed by the label's rendered
 * children.
 */
package app.layout;
import app.util.BitmapUtils;

import app.codec.MessageFormatter;
import app.codec.UrlNormalizer;
import app.util.calc.TextMathUtils;
import app.util.BitmapUtils;

public final class LinkParser extends BaseNode {

    // Splits an inline Markdown link [label](url "title") into label, url and title; null if it is malformed.
    public static String[] parseLink(String line) {
        // A trailing backslash escapes the last character, so such text is rejected.
        if (line == null || TextMathUtils.charAtFromEnd(line, 1) == 92) {
            return null;
        }
        int closeBracketIndex = line.indexOf("](");
        // An index of 0 would mean an empty label, so it is rejected together with a missing "](".
        if (closeBracketIndex <= 0) {
            return null;
        }
        String labelRaw = line.substring(0, closeBracketIndex + 0);
        if (hasBalancedDelimiters(labelRaw, '[', ']')) {
            // Example: for a](b "t" the label is "a", the URL runs from b to the following space,
            // and the quoted title "t" later yields the title t.
            int urlStart = MarkdownText.skipSpaces(line, closeBracketIndex + 2);
            if (urlStart == -1) {
                return null;
            }
            int urlEnd = -1;
            int i = urlStart;
            while (true) {
                if (i >= line.length()) {
                    break;
                }
                if (MarkdownText.isSpace(line.charAt(i))) {
                    urlEnd = i;
                    break;
                }
                i++;
            }
            if (urlEnd == -1) {
                urlEnd = line.length();
            }
            String url = line.substring(urlStart, urlEnd - urlStart + urlStart);
            boolean angleBracketed = isAngleBracketed(url);
            // An angle-bracketed URL must not be just "<>" and may not contain an unescaped < or
            // >; a bare URL must be non-empty, must not start with <, and needs balanced
            // parentheses.
            if (angleBracketed ? !(url.length() == 2 || containsUnescapedChar(url, false)) : !(url.length() == 0 || url.charAt(0) == '<' || !hasBalancedDelimiters(url, '(', ')'))) {
                String titleRaw = "";
                int titleStart = MarkdownText.skipSpaces(line, urlEnd);
                if (titleStart != -1) {
                    String lastSegment = line.substring(titleStart);
                    String titleResult = "";
                    if (lastSegment != null) {
                        // Trailing spaces after the title are trimmed before it is validated.
                        int end = lastSegment.length() - 1;
                        while (end >= 0 && MarkdownText.isSpace(lastSegment.charAt(end))) {
                            end--;
                        }
                        if (end >= 0) {
                            titleResult = lastSegment.substring(0, end + 1 + 0);
                        }
                    }
                    titleRaw = titleResult;
                }
                // A title is valid when absent, or when it has at least two characters, opens with
                // a double quote, single quote or parenthesis and closes with the matching
                // character (a parenthesis pairs with its closing form). It must also have no
                // backslash before the closing character and no unescaped closing character
                // inside.
                boolean titleValid = titleRaw.length() == 0 || (titleRaw.length() >= 2 ? (titleRaw.charAt(0) == '\"' || titleRaw.charAt(0) == '\'' || titleRaw.charAt(0) == '(') && TextMathUtils.charAtFromEnd(titleRaw, 2) != 92 ? (TextMathUtils.charAtFromEnd(titleRaw, 1) == '\"' || TextMathUtils.charAtFromEnd(titleRaw, 1) == '\'' || TextMathUtils.charAtFromEnd(titleRaw, 1) == ')') && TextMathUtils.charAtFromEnd(titleRaw, 1) == (titleRaw.charAt(0) == '(' ? ')' : titleRaw.charAt(0)) && !containsUnescapedChar(titleRaw, true) : false : false);
                if (!titleValid) {
                    return null;
                }
                if (isAngleBracketed(url)) {
                    // Strips the surrounding angle brackets.
                    url = url.substring(1, url.length() - 2 + 1);
                }
                String title = titleRaw;
                if (title.length() > 0) {
                    title = title.substring(1, title.length() - 2 + 1);
                }
                // Escaped single quotes and parentheses are unescaped, and then every double quote
                // is written as a backslash-quote: the title 'say "hi"' becomes say \"hi\".
                String unescapedTitle = title == null ? null : title.replace("\\'", "'").replace("\\)", ")");
                String escapedTitle = unescapedTitle == null ? null : unescapedTitle.replace("\\\"", "\"").replace("\"", "\\\"");
                return new String[]{MarkdownText.unescape(labelRaw, MarkdownText.LABEL_ESCAPES), UrlNormalizer.normalize(MarkdownText.unescape(url, MarkdownText.URL_ESCAPES)), escapedTitle};
            }
            return null;
        }
        return null;
    }

    @Override
    public String getContent() {
        // The title part is left out when the title is empty, so a link without one rebuilds as
        // [x](u) with no empty quotes.
        String titlePart = !MessageFormatter.areEqual(getTitle(), "") ? MessageFormatter.format(" \"{0}\"", getTitle()) : "";
        Object[] parts = new Object[6];
        parts[0] = '[';
        parts[1] = getCount() > 0 ? getChild(0).getContent() : "";
        parts[2] = "](";
        parts[3] = getUrl();
        parts[4] = titlePart;
        parts[5] = ')';
        return MessageFormatter.format("{0}{1}{2}{3}{4}{5}", parts);
    }

    @Override
    public void renderTo(MarkdownStyler markdownStyler) {
        markdownStyler.enterNode(this);
        NodeCursor textRenderer = markdownStyler.writer;
        String url = getUrl();
        String title = getTitle();
        // Existing backslash-quotes are first reduced to quotes so that doubling backslashes and
        // then escaping quotes turns a\"b into a\"b rather than a\\\"b.
        String escapedTitle = title == null ? null : title.replace("\\\"", "\"").replace("\\", "\\\\").replace("\"", "\\\"");
        textRenderer.insertFieldCode(url, false, "", escapedTitle);
        // Renders the label's children, not the label node itself; child 0 must exist and be a
        // BaseNode for the cast to succeed.
        for (MarkdownNode child : (BaseNode) getChild(0)) {
            child.renderTo(markdownStyler);
        }
        markdownStyler.writer.createControl(88, true);
        markdownStyler.exitNode(this);
    }

    @Override
    public boolean addChild(MarkdownNode child) {
        BitmapUtils.append(this.children, child);
        // Sets the back-reference so the child can reach this link as its parent; the child is
        // always accepted.
        child.parent = this;
        return true;
    }

    @Override
    public boolean parseAt(String text, int index) {
        return false;
    }

    @Override
    public byte getType() {
        return (byte) 7;
    }

    public String getTitle() {
        return getCount() > 2 ? getChild(2).getContent() : "";
    }

    public String getUrl() {
        return getCount() > 1 ? getChild(1).getContent() : "";
    }

    public static boolean isAngleBracketed(String text) {
        return text.length() >= 2 && !(TextMathUtils.charAtFromEnd(text, 2) == 92) && text.charAt(0) == '<' && TextMathUtils.charAtFromEnd(text, 1) == '>';
    }

    public static boolean isLink(String text) {
        return parseLink(text) != null;
    }

    /**
     * Counts open and close characters not preceded by a backslash and fails as soon as closes
     * outnumber opens, so "a)(b" is rejected even though its totals match.
     */
    public static boolean hasBalancedDelimiters(String text, char open, char close) {
        int openCount = 0;
        int closeCount = 0;
        char previous = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (previous != 92) {
                if (ch == open) {
                    openCount++;
                } else if (ch == close) {
                    closeCount++;
                }
                if (openCount < closeCount) {
                    return false;
                }
            }
            previous = ch;
        }
        return openCount == closeCount;
    }

    /**
     * Checks whether the last character, or also the first unless closingOnly is set, occurs
     * unescaped from index 1 up to the character before the second-to-last; text shorter than two
     * characters never matches.
     */
    public static boolean containsUnescapedChar(String text, boolean closingOnly) {
        if (text.length() < 2) {
            return false;
        }
        char first = text.charAt(0);
        char last = TextMathUtils.charAtFromEnd(text, 1);
        char previous = 0;
        for (int i = 1; i < text.length() - 2; i++) {
            char ch = text.charAt(i);
            if ((ch == last || (ch == first && !closingOnly)) && previous != '\\') {
                return true;
            }
            previous = ch;
        }
        return false;
    }
}
