package app.codec;

/**
 * A colour taken apart into hue, saturation and luminance, so that its luminance (0 black, 1 white)
 * or its saturation can be set to an amount and the colour built again; alpha is left to the caller.
 */
public final class ColorMatrix {
    public double hue;
    public double saturation;
    public double luminance;

    public ColorMatrix(Color2 color) {
        int argb = color.argb;
        double r = (argb >> 16 & 0xFF) / 255.0, g = (argb >> 8 & 0xFF) / 255.0, b = (argb & 0xFF) / 255.0;
        double max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
        luminance = (max + min) / 2;
        double d = max - min;
        if (d == 0) return;
        saturation = luminance > 0.5 ? d / (2 - max - min) : d / (max + min);
        double h = max == r ? (g - b) / d + (g < b ? 6 : 0) : max == g ? (b - r) / d + 2 : (r - g) / d + 4;
        hue = h / 6;
    }

    public void setAmount(double amount) {
        luminance = Math.max(0, Math.min(1, amount));
    }

    /** Sets the saturation to an amount (0 grey, 1 full colour). */
    public void addTransform(double amount) {
        saturation = Math.max(0, Math.min(1, amount));
    }

    public Color2 build() {
        double q = luminance < 0.5 ? luminance * (1 + saturation) : luminance + saturation - luminance * saturation;
        double p = 2 * luminance - q;
        return new Color2(255, channel(p, q, hue + 1.0 / 3), channel(p, q, hue), channel(p, q, hue - 1.0 / 3));
    }

    private static int channel(double p, double q, double t) {
        if (t < 0) t += 1;
        if (t > 1) t -= 1;
        double v = t < 1.0 / 6 ? p + (q - p) * 6 * t : t < 0.5 ? q : t < 2.0 / 3 ? p + (q - p) * (2.0 / 3 - t) * 6 : p;
        return (int) Math.round(v * 255);
    }
}
