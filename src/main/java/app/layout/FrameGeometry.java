// Result type of TextFrame.getGeometry(), written from LabelUtil's callers (a shape's frame geometry: its preset name, read as a preset id, and its adjust guides).
package app.layout;

public class FrameGeometry {
    public GuideList guides;
    private String presetName;

    public String getPresetName() {
        return this.presetName;
    }
}
