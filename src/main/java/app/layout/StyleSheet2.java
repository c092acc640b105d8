package app.layout;

/**
 * The style sheet a TableBorderResolver is made with and keeps (its styles field) while it resolves
 * the borders of one table.
 */
public final class StyleSheet2 {
}
