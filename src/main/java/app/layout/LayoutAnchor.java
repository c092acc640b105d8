package app.layout;

/**
 * The anchor a transformed axis box is placed by, held in TransformedAxis.anchor.
 */
public final class LayoutAnchor {
}
