package app.layout;

/**
 * The font of a list bullet: its typeface name, which LabelUtil resolves against the theme fonts.
 */
public class BulletFont {
    public String typeface;

    public String getTypeface() {
        return this.typeface;
    }
}
