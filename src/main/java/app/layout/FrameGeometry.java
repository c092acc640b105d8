// Result type of TextFrame.getGeometry(), written from LabelUtil's callers (a shape's frame geometry: its preset name, read as a preset id, and its adjust guides).
package app.layout;

public class FrameGeometry {
    public GuideList guides;
    private String presetName;

    public String getPresetName() {
        return this.presetName;
    }

    // Stand-in: the geometry keeps no bounds of its own (PieLabelLayout centres a non-empty text frame in them).
    public app.codec.Rectangle bounds() {
        return null;
    }

    // Stand-in: the geometry's text frame (PieLabelLayout sizes it and takes its bounds) is not built here; none.
    public TextFrame textFrame() {
        return null;
    }
}
