package app.codec;

/**
 * The bounds of an item placed along a row (TransformedShape.bounds, AlignedRow.getBounds); a row
 * takes in each item's bounds to get its own. No caller reads a member of it yet.
 */
public interface BoundsInfo {
}
