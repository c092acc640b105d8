package app.codec;

/** One stop of a gradient: its colour and its position along the gradient. */
public class ColorStop {
    public Color2 color;
    public float position;

    public ColorStop() {
    }

    public ColorStop(Color2 color, float position) {
        this.color = color;
        this.position = position;
    }
}
