package app.layout;

/**
 * What an offset operator is given when it merges a position; the operators written so far read none of it.
 */
public interface PositionContext {
}
