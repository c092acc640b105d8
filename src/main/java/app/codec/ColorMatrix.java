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

    /**
     * The colour through a 4x5 colour matrix in the Android ColorMatrix layout (rows R, G, B, A; columns R, G, B, A
     * and an offset in 0..255 units), each channel clamped to 0..255.
     */
    public static Color2 transform(Color2 color, float[] m) {
        int r = color.getRed(), g = color.getGreen(), b = color.getBlue(), a = color.getAlpha();
        int[] out = new int[4];
        for (int row = 0; row < 4; row++) {
            int i = row * 5;
            float v = m[i] * r + m[i + 1] * g + m[i + 2] * b + m[i + 3] * a + m[i + 4];
            out[row] = Math.max(0, Math.min(255, Math.round(v)));
        }
        return new Color2(out[3], out[0], out[1], out[2]);
    }
}
