package app.layout;

/** What a comment tells about itself: its id (-1 until one is assigned) and its two values. */
public interface AnnotationInfo {
    int getId();

    void assignId(int id);

    ScaledValue getPrimaryValue();

    ScaledValue getSecondaryValue();
}
