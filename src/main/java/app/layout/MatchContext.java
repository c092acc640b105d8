package app.layout;

/**
 * What a filter expression is matched against.
 */
public interface MatchContext {
    /** The version of the named feature (identifiers come lower-cased), or null when it is absent. */
    ValueSpec getVersion(String feature);
}
