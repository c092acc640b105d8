package app.codec;

import java.util.ArrayList;

/**
 * The registry of the places fonts come from (FontManager.fontSources): made with the font
 * locators to ask, load() collects the font locations each of them lists, in locator order.
 */
public final class FontSourceRegistry {
    public final FontLocator[] locators;
    public final ArrayList<FontLocation> locations = new ArrayList<>();

    public FontSourceRegistry(FontLocator[] locators) {
        this.locators = locators;
    }

    public void load() {
        for (FontLocator locator : this.locators) {
            for (FontLocation location : locator.getFontDirs()) {
                this.locations.add(location);
            }
        }
    }

    // Stand-in: no file shows how the named font sources are made from the locations; none.
    public java.util.List<GroupTransformHolder> getSources() {
        return new ArrayList<>();
    }
}
