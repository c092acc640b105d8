/*
 * Mutable set of text rendering settings. A new instance starts enabled, in mode 0, at 100 percent
 * scale, with offset 0 and threshold 220.
 */
package app.codec;

public final class RenderOptions2 {
    public boolean bold;
    public int colorIndex;
    public boolean enabled;
    public boolean hinted;
    public boolean italic;
    public boolean kerned;
    public int mode;
    public Palette palette;
    public int offset = 0;
    public int scalePercent = 100;
    public int threshold = 220;

    public RenderOptions2() {
        this.enabled = true;
        this.mode = 0;
    }
}
