package app.codec;

/**
 * Stand-in for a font's underline metrics: the position and thickness of each underline kind
 * (single, double, heavy, wavy, double wavy), worked out from the font's own underline position and
 * thickness. How the other kinds derive from the single line belongs to the underline painter (see
 * the UnderlineRun stand-in), so this stand-in leaves every value 0.
 */
public class UnderlineMetrics {
    public float singlePosition;
    public float singleThickness;
    public float doublePosition;
    public float[] doubleOffsets = new float[2];
    public float doubleWavyPosition;
    public float[] doubleWavyOffsets = new float[2];
    public float heavyPosition;
    public float heavyThickness;
    public float wavyPosition;
    public float wavyThickness;

    public UnderlineMetrics(float offset, float position, float thickness) {
    }

    public UnderlineMetrics(float position, float thickness) {
    }
}
