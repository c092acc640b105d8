// Stand-in: result type of ContainerShape.getStrokeProps(), written from its caller SeriesRenderer.getMarkerStyle (getMarks, getEngine); no file gives where its values come from.
package app.layout;

import app.codec.Color2;

public final class StrokeBuilder {
    // Stand-in: the marks colour is not given; none.
    public Color2 getMarks() {
        return null;
    }

    // Stand-in: the stroke settings are not given; none.
    public StrokeEngine getEngine() {
        return null;
    }

    // Stand-in: the end cap code is not given; 0.
    public int getEndCap() {
        return 0;
    }
}
