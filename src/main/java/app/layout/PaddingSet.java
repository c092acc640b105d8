package app.layout;

/**
 * The four padding sides (fo:padding, fo:padding-left, ...) of an ODF paragraph or cell style,
 * gathered while its attributes are read and applied once all are read; like Margins2, each side
 * starts at 0.0.
 */
public final class PaddingSet {
    public double top;
    public double right;
    public double bottom;
    public double left;
}
