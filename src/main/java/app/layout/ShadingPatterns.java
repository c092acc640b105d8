package app.layout;

/**
 * The shading patterns of the binary word-processing format: 0 clear, 1 solid, 2 to 13 and 35 to 62 a
 * percentage of the pattern colour over the fill, 14 to 25 line patterns (stripes, crosses).
 */
public final class ShadingPatterns {
    private static final double[] PERCENT_2_TO_13 = {5, 10, 20, 25, 30, 40, 50, 60, 70, 75, 80, 90};
    private static final double[] PERCENT_35_TO_62 = {2.5, 7.5, 12.5, 15, 17.5, 22.5, 27.5, 32.5, 35, 37.5,
            42.5, 45, 47.5, 52.5, 55, 57.5, 62.5, 65, 67.5, 72.5, 77.5, 82.5, 85, 87.5, 92.5, 95, 97.5, 97};

    /**
     * The share of the pattern colour in the mix, 0 to 1: 1 for solid, 0.25 for pattern 5 (25%), 0 for
     * clear and for the numbers that give no percentage (the line patterns among them).
     */
    public static double getShadingRatio(int pattern) {
        if (pattern == 1) {
            return 1;
        }
        if (pattern >= 2 && pattern <= 13) {
            return PERCENT_2_TO_13[pattern - 2] / 100;
        }
        if (pattern >= 35 && pattern <= 62) {
            return PERCENT_35_TO_62[pattern - 35] / 100;
        }
        return 0;
    }
}
