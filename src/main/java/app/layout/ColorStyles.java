/*
 * Adds two CSS declarations, a default background colour and a default text colour, both taken
 * from Color2 constants.
 */
package app.layout;

import app.codec.Color2;

public final class ColorStyles extends RtfDisplayHandlerBase {

    @Override
    public final void addStyleRules(StyleTarget style, AttributeSnapshotList rules) {
        rules.put(new CssDeclaration("background-color", new ColorValue(Color2.DEFAULT_BACKGROUND), (byte) 0));
        rules.put(new CssDeclaration("color", new ColorValue(Color2.DEFAULT_TEXT), (byte) 0));
    }
}
