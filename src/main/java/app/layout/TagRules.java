package app.layout;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** What HTML says about element names: which elements are block-level (start on a line of their own). */
public final class TagRules {
    private static final Set<String> BLOCK_TAGS = new HashSet<>(Arrays.asList(
            "address", "article", "aside", "blockquote", "body", "caption", "center", "dd", "details",
            "dialog", "dir", "div", "dl", "dt", "fieldset", "figcaption", "figure", "footer", "form",
            "frameset", "h1", "h2", "h3", "h4", "h5", "h6", "header", "hgroup", "hr", "html", "li",
            "main", "menu", "nav", "noframes", "ol", "p", "pre", "section", "summary", "table",
            "tbody", "td", "tfoot", "th", "thead", "tr", "ul"));

    private TagRules() {
    }

    /** Case does not matter; null is no block tag. */
    public static boolean isBlockTag(String tagName) {
        return tagName != null && BLOCK_TAGS.contains(tagName.toLowerCase(Locale.ROOT));
    }
}
