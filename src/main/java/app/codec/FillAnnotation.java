package app.codec;

/** The picture filled at the colour its ClipAnnotation gives. */
public class FillAnnotation extends Annotation {
    public final ClipAnnotation clip;

    public FillAnnotation(ClipAnnotation clip) {
        this.clip = clip;
    }
}
