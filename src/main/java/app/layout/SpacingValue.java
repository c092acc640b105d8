package app.layout;

/**
 * A paragraph spacing value of a text body (space before/after, line spacing): a fixed length
 * ({@link FixedSpacing}) or a percentage of the font size ({@link PercentSpacing}).
 */
public abstract class SpacingValue {
}
