/*
 * Holds a polygon point's coordinates with its layer index, source color and a fresh style state;
 * the clip state and both paints are left null by the constructor.
 */
package app.layout;

import app.codec.Color2;
import app.codec.FillPaint;
import app.codec.StrokePaint;
import app.layout.base.StyleState;

public final class TextAnchorPoint extends PolygonBuilder {

    public StyleState styleState;
    public int layerIndex;
    public Color2 source;
    public CurveSegmentBuilder clipState;
    public FillPaint fillPaint;
    public StrokePaint strokePaint;

    public TextAnchorPoint(float x, float y, int layerIndex, Color2 source) {
        super(x, y);
        this.styleState = new StyleState();
        this.layerIndex = layerIndex;
        this.source = source;
    }
}
