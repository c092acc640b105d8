package app.layout;

/** A path a style entry carries (the first entry with one is kept as an operator's details.body); PageRenderer reads its kind and extent to describe the path of a label part. */
public class ShapePath {
    public Object kind;
    public Object extent;
}
