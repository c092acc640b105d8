package app.layout;

/** What a style property's value is worked out against: active is set for generated content (before/after). */
public class Layouts {
    public boolean active;
    // Stand-in: the parent's font size that font-relative lengths (em, ex, rem) are resolved against (FontSizeProperty); nothing sets it.
    public double parentFontSize;
    // Stand-in: what the current font size is read from (FontSizeProperty hands it to ContentTypeTableHelper.getFontSize); nothing sets it.
    public Object source;
}
