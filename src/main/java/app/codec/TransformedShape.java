package app.codec;

/**
 * One item of an aligned row (AlignedRow): its type (0 leading space, 1 main item, 2 an item of no extent), its
 * length along the row and the span it takes, where it starts, its bounds, and the element it draws, copied for the
 * row's output.
 */
public interface TransformedShape {
    int getType();

    double length();

    void setLength(double length);

    void setStart(double start);

    double span();

    BoundsInfo bounds();

    DrawingNode copyElement();
}
