/*
 * Converts between RGB and HSL. The Color2 constructor takes luminance as the mean of the largest
 * and smallest channels, saturation from their spread, and hue from which channel is largest.
 * toColor reverses it, clamping saturation and luminance and wrapping hue into [0,1).
 */
package app.codec;

/**
 * A colour as hue, saturation and luminance, each from 0 to 1 (hue 0.5 is half a turn), with the
 * alpha of the colour it came from. toColor converts it back to RGB.
 */
public class HslValue {
    public double hue;
    public double saturation;
    public double luminance;
    public int alpha = 255;

    public HslValue(double hue, double saturation, double luminance) {
        this.hue = hue;
        this.saturation = saturation;
        this.luminance = luminance;
    }

    public HslValue(Color2 color) {
        double r = color.getRed() / 255.0, g = color.getGreen() / 255.0, b = color.getBlue() / 255.0;
        double max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b)), d = max - min;
        alpha = color.getAlpha();
        luminance = (max + min) / 2;
        // A grey, with all channels equal, keeps hue and saturation at 0.
        if (d == 0) {
            return;
        }
        saturation = luminance <= 0.5 ? d / (max + min) : d / (2 - max - min);
        double h = max == r ? (g - b) / d + (g < b ? 6 : 0) : max == g ? (b - r) / d + 2 : (r - g) / d + 4;
        hue = h / 6;
    }

    public void setHue(double hue) {
        this.hue = hue;
    }

    public void setLuminance(double luminance) {
        this.luminance = Math.max(0, Math.min(1, luminance));
    }

    public Color2 toColor() {
        double s = Math.max(0, Math.min(1, saturation)), l = Math.max(0, Math.min(1, luminance));
        double h = hue - Math.floor(hue);
        // For example, l 0.25 and s 0.5 give q 0.375 and p 0.125; each channel then lies between p
        // and q by its hue offset.
        double q = l < 0.5 ? l * (1 + s) : l + s - l * s, p = 2 * l - q;
        return new Color2(alpha, channel(p, q, h + 1.0 / 3), channel(p, q, h), channel(p, q, h - 1.0 / 3));
    }

    private static int channel(double p, double q, double t) {
        // t is wrapped back into [0,1] because h plus or minus 1/3 can fall outside it.
        if (t < 0) t += 1;
        if (t > 1) t -= 1;
        double v = t < 1.0 / 6 ? p + (q - p) * 6 * t : t < 0.5 ? q : t < 2.0 / 3 ? p + (q - p) * (2.0 / 3 - t) * 6 : p;
        return (int) Math.round(v * 255);
    }
}
