package app.layout;

/**
 * The common base of the imported document styles (text, paragraph and the other families).
 */
public abstract class StyleBase {
}
