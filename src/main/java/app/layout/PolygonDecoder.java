// Stand-in: decodes a wrap polygon's bytes into outline rings within the bounds (TextWrapper falls back to the bounds' corners when none come); it decodes nothing here (neutral results: an empty list).
package app.layout;

import app.codec.Rectangle;

public final class PolygonDecoder {
    private PolygonDecoder() {
    }

    public static PathList decode(byte[] data, Rectangle bounds) {
        return new PathList();
    }
}
