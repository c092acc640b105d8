// Stand-in: the result type of TextFrame.getOutline(), written from LabelUtil's callers (GeometrySpec takes it as the outline; property 448 takes getLineColor(styleContext)); no file shows how the line colour is resolved (neutral result: none).
package app.layout;

public class FrameOutline {
    // Stand-in: no file shows the colour resolution.
    public Object getLineColor(StyleContext styleContext) {
        return null;
    }
}
