package app.layout;

/**
 * A pass over the nodes of a range a reader has built (RefRemapper gives each run in it the found
 * run's format, its style ids remapped).
 */
public interface DocumentAction {
    void apply(ReaderContext context);
}
