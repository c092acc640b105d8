package app.layout;

import app.codec.Color2;

/**
 * Shading pattern coverage: the share of the foreground colour each binary Word shading pattern code
 * shows. Code 0 is clear, 1 solid, 2..13 the 5% .. 90% steps and 35..61 the 2.5% steps between them;
 * the hatch patterns 14..34 carry no percentage, so the background shows through.
 */
public final class ScaleUtil {
    /** Coverage of each pattern code in tenths of a percent. */
    public static final long[] table = new long[62];

    static {
        table[1] = 1000;
        long[] steps = {50, 100, 200, 250, 300, 400, 500, 600, 700, 750, 800, 900};
        for (int i = 0; i < steps.length; i++) table[2 + i] = steps[i];
        long[] fine = {25, 75, 125, 150, 175, 225, 275, 325, 350, 375, 425, 450, 475, 525, 550, 575, 625, 650,
            675, 725, 775, 825, 850, 875, 925, 950, 975};
        for (int i = 0; i < fine.length; i++) table[35 + i] = fine[i];
    }

    private ScaleUtil() {
    }

    /** The coverage (0..1) of a pattern code; codes without one give 0. */
    public static double toScale(int pattern) {
        return pattern >= 0 && pattern < table.length ? table[pattern] / 1000.0 : 0.0;
    }

    /** fore over back at the given coverage, channel by channel. */
    public static Color2 blend(Color2 fore, Color2 back, double scale) {
        int a = fore.argb, b = back.argb, r = 0xFF000000;
        for (int shift = 0; shift < 24; shift += 8) {
            double c = ((a >> shift) & 0xFF) * scale + ((b >> shift) & 0xFF) * (1.0 - scale);
            r |= ((int) Math.round(c) & 0xFF) << shift;
        }
        return new Color2(r);
    }
}
