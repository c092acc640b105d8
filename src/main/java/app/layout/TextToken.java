package app.layout;

/**
 * A piece of text handed to the shaper (TokenShaper.shape), with the settings it is shaped under:
 * whether it counts as space-like, its direction, its script and the minimum length. The shaper
 * replaces text with the shaped text and sets forced. TextLineWrapper keeps one and resets these
 * fields before each shaping.
 */
public class TextToken {
    public String text;
    public boolean spaceLike;
    public boolean rtl;
    public int script;
    public int minLength;
    public boolean forced;

    public TextToken(String text, boolean spaceLike, boolean rtl, int script, int minLength) {
        this.text = text;
        this.spaceLike = spaceLike;
        this.rtl = rtl;
        this.script = script;
        this.minLength = minLength;
    }

    // Stand-in: TextRunSorter makes tokens with the text and the two flags only; no script or minimum length is given there (0 for both).
    public TextToken(String text, boolean spaceLike, boolean rtl) {
        this(text, spaceLike, rtl, 0, 0);
    }
}
