package app.layout;

/**
 * A style declaration that can set itself on a table cell's size settings (TableBorderResolver
 * applies a cell's declarations, and its background fallbacks, this way).
 */
public interface ApplicableProperty {
    void apply(ShapeSize target);
}
