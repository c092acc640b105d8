package app.codec;

/**
 * A WMF pen (also made for a palette record). style holds the pen style bits: the dash kind in the
 * low four bits (0 solid, 1 dash, 2 dot, 3 dash-dot, 4 dash-dot-dot, 5 none), the end cap in bits
 * 8-11 (0 round, 1 square, 2 flat) and the join in bits 12-15 (0 round, 1 bevel, 2 miter). update
 * reads them out into the dash style, cap and join a stroke uses (StrokeStyle codes).
 */
public final class PaletteRecord extends WmfObject {
    public int style;
    public int width = 1;
    public Color2 color = Color2.BLACK;
    public boolean isNull;
    public int dashStyle;
    public int cap;
    public int join;

    public PaletteRecord() {
        update();
    }

    public void update() {
        int kind = style & 0x0F;
        isNull = kind == 5;
        dashStyle = kind <= 4 ? kind : 0;
        int capBits = (style >> 8) & 0x0F;
        cap = capBits == 1 ? 1 : capBits == 2 ? 0 : 2;
        int joinBits = (style >> 12) & 0x0F;
        join = joinBits == 1 ? 1 : joinBits == 2 ? 0 : 2;
    }
}
