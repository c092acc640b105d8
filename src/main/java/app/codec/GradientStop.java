package app.codec;

/**
 * A colour stop of a gradient as it is painted: its colour and its position along the gradient,
 * from 0 at the start to 1 at the end.
 */
public class GradientStop {
    public Color2 color;
    public float position;

    public GradientStop(Color2 color, float position) {
        this.color = color;
        this.position = position;
    }
}
