package app.codec;

/** A drawn node's own transform and clip (either may be null), as a renderer applies them. */
public interface Status {
    Matrix2 getTransform();

    Flag getClip();
}
