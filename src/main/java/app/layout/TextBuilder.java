package app.layout;

/**
 * Holds the VML shape LabelUtil.convertShape builds from a DrawingML shape (result). VML shapes
 * place their geometry in a coordinate space of defaultSize units per side (21600, the same
 * default a converted group gets); ratio stretches one side by the shape's aspect ratio.
 */
public class TextBuilder {
    public static final double defaultSize = 21600.0d;

    /** The preset geometries' adjust defaults (convertShape reads a preset's by its id). */
    public static final PresetAdjustDefaults presets = new PresetAdjustDefaults();

    public ContainerShape result;

    /** defaultSize scaled by a over b: 200 over 100 gives 43200, equal sides give defaultSize. */
    public static double ratio(double a, double b) {
        return defaultSize * a / b;
    }
}
