package app.layout;

import app.codec.Color2;

/**
 * A system colour (DrawingML sysClr): its name (windowText, window, ...) and lastClr, the RRGGBB
 * value it last had, which is all there is to draw it with; without one it draws black.
 */
public final class SysColor extends ColorBase {
    public String name = "";
    public String lastColor = "";

    public String getLastColor() {
        return this.lastColor;
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public ColorBase copy() {
        SysColor copy = new SysColor();
        copy.name = this.name;
        copy.lastColor = this.lastColor;
        copyBaseTo(copy);
        return copy;
    }

    @Override
    public Color2 toColor(RenderContext context) {
        if (this.lastColor == null || this.lastColor.isEmpty()) {
            return Color2.of(0, 0, 0);
        }
        int rgb = Integer.parseInt(this.lastColor, 16);
        return Color2.of((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ this.name.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && this.name.equals(((SysColor) o).name)
                && java.util.Objects.equals(this.lastColor, ((SysColor) o).lastColor);
    }
}
