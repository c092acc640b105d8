package app.layout;

import app.codec.GeometryUtil;
import java.util.Map;

/**
 * The state a path's commands are applied in: the shape's guide values, how path units map onto
 * the shape (scale and offset), and the current point, packed as GeometryUtil packs points.
 */
public final class PathBuildState implements OptionMarker {
    public Map<String, Double> guides;
    public float scaleX;
    public float scaleY;
    public float left;
    public float top;
    public long currentPoint;

    public PathBuildState(Map<String, Double> guides, float scaleX, float scaleY, float left, float top) {
        this.guides = guides;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.left = left;
        this.top = top;
    }

    /** A coordinate: a guide's value when the text names one, else the number it spells. */
    public final double valueOf(String coordinate) {
        Double guide = guides == null ? null : guides.get(coordinate);
        if (guide != null) {
            return guide;
        }
        try {
            return Double.parseDouble(coordinate.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Unknown path coordinate '" + coordinate + "'.");
        }
    }

    /** The point in shape space, packed. */
    public final long encodePoint(EndPoint point) {
        return GeometryUtil.pack((float) (left + valueOf(point.x) * scaleX), (float) (top + valueOf(point.y) * scaleY));
    }
}
