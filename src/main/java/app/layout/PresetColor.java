package app.layout;

import app.codec.Color2;

/**
 * A preset colour (DrawingML prstClr): its preset name (red, navy, ...). The names the colour palette
 * holds (ColorPalette's sixteen) draw as that colour; the files give no value for the other preset
 * names, which draw as the empty colour.
 */
public final class PresetColor extends ColorBase {
    public String name = "";

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public ColorBase copy() {
        PresetColor copy = new PresetColor();
        copy.name = this.name;
        copyBaseTo(copy);
        return copy;
    }

    @Override
    public Color2 toColor(RenderContext context) {
        Color2 color = ColorPalette.colors.forward.get(this.name);
        return color == null ? Color2.EMPTY : color;
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ this.name.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && this.name.equals(((PresetColor) o).name);
    }
}
