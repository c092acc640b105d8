package app.layout;

/**
 * What a filter expression is matched against.
 */
public interface MatchContext {
}
