package app.layout;

/**
 * The :link pseudo-class: an a, area or link element with an href.
 */
public final class LinkSelector extends AbstractStyleDefaults {
    @Override
    public final String toCss(boolean pad) {
        return ":link";
    }

    @Override
    public final boolean matches(MarkupElement element, int mode) {
        String tag = element.getTagName();
        boolean linkElement = "a".equalsIgnoreCase(tag) || "area".equalsIgnoreCase(tag) || "link".equalsIgnoreCase(tag);
        return linkElement && element.getAttributeOrNull("href") != null;
    }
}
