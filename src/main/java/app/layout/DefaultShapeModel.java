package app.layout;

import app.codec.Color2;

/**
 * A colour given by its value: resolving it against a theme and colour map gives the value
 * itself. A new one (the default brush of a fill) holds Color2.DEFAULT.
 */
public class DefaultShapeModel extends Point {
    public Color2 color = Color2.DEFAULT;

    public static DefaultShapeModel of(Color2 color) {
        DefaultShapeModel model = new DefaultShapeModel();
        model.color = color;
        return model;
    }

    @Override
    public Color2 resolve(Object theme, Object colorMap) {
        return this.color;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DefaultShapeModel && ((DefaultShapeModel) o).color.equals(this.color);
    }

    @Override
    public int hashCode() {
        return this.color.hashCode();
    }
}
