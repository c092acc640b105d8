package app.codec;

/** A colour of the picture with the value it is taken with (ShapeLayoutBuilder gives property 263's colour and 10). */
public class ClipAnnotation extends Annotation {
    public final Color2 color;
    public final int value;

    public ClipAnnotation(Color2 color, int value) {
        this.color = color;
        this.value = value;
    }
}
