package app.codec;

/** The picture's colour key (the shape's getColorKey, when it is not empty). */
public class ColorAnnotation extends Annotation {
    public final Color2 color;

    public ColorAnnotation(Color2 color) {
        this.color = color;
    }
}
