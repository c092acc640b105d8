package app.layout;

// Stand-in: type of RtfElement.formatter, written from its caller SelectorMatcher.matchesSelector (a style's description, matched as "name,description" when not empty); no file shows how a style is described, so it gives null (the caller then matches the name alone).
public class StyleDescriber {
    // Stand-in: no description; null.
    public String describe(RtfElement style, boolean flag) { return null; }
}
