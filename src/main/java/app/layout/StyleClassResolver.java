// Stand-in: gives a style's class names, comma-separated (StyleIdTable makes each unique under the style's id); no file shows where they come from, so a style has none.
package app.layout;

public final class StyleClassResolver {
    public static final StyleClassResolver NONE = new StyleClassResolver();

    public String resolve(RtfElement style, boolean flag) {
        return null;
    }
}
