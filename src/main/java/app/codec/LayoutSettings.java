/*
 * Holds layout offsets, ratios, line height and spacing with defaults; isFlagSet tests bit 0x2 of
 * flags.
 */
package app.codec;

public final class LayoutSettings {
    public long flags;
    public int offsetX = 0;
    public int offsetY = 0;
    public float ascentRatio = 0.16666667f;
    public float descentRatio = 0.16666667f;
    public float lineHeight = 1.03f;
    public int spacing = 1;

    public final boolean isFlagSet() { return (this.flags & 0x2) != 0; }
}
