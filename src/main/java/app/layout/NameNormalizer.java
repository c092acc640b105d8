// Stand-in: normalizes a selector pattern and its parts before SelectorMatcher compares them; it normalizes nothing here (neutral results: the text passed through).
package app.layout;

public final class NameNormalizer {
    public static final NameNormalizer INSTANCE = new NameNormalizer();

    private NameNormalizer() {
    }

    public String normalize(String pattern) {
        return pattern;
    }

    public static String normalizePart(String part) {
        return part;
    }
}
