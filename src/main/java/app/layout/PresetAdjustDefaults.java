package app.layout;

/**
 * The adjust defaults of the preset geometries, by preset id (TextBuilder.presets; LabelUtil.convertShape
 * reads a preset's to fill keys 327 upward, and a preset without any gives null).
 */
public final class PresetAdjustDefaults {
    // Stand-in: no file gives the presets' adjust values; every preset has none (the caller's null case).
    public int[] getAdjustDefaults(int presetId) {
        return null;
    }
}
