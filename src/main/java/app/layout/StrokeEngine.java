// Stand-in: result type of StrokeBuilder.getEngine(), written from its caller SeriesRenderer.getMarkerStyle (mode, colour index, palette, fallback, cap, line and dash style); no file gives its values.
package app.layout;

import app.codec.Color2;

public final class StrokeEngine {
    // Stand-in: 0, the solid-colour mode.
    public int getMode() {
        return 0;
    }

    // Stand-in: 0.
    public double getColorIndex() {
        return 0.0;
    }

    // Stand-in: no palette data.
    public byte[] getPalette() {
        return null;
    }

    // Stand-in: no fallback colour.
    public Color2 getPaletteFallback() {
        return null;
    }

    // Stand-in: 0.
    public int getCapStyle() {
        return 0;
    }

    // Stand-in: 0.
    public int getLineStyle() {
        return 0;
    }

    // Stand-in: 0.
    public int getDashStyle() {
        return 0;
    }
}
