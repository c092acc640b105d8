package app.layout;

import app.codec.Color2;

/**
 * A bullet colour given as a plain colour, taken as a CSS colour value (LabelUtil uses it when the
 * bullet has no colour in the property pool).
 */
public final class ColorAdapter extends ColorValue {
    public ColorAdapter(Color2 color) {
        super(color);
    }
}
