package app.layout;

/**
 * The run reader of the WordML import (ServiceRegistry's runReader, ServiceLocator's cellCache): built from
 * the run property reader and the shared TextRegistry, and given the tracked-change handler after construction.
 */
public class CellCache {
    public RunPropertyReader runPropertyReader;
    public TextRegistry registry;
    /** The tracked-change handler, installed after construction. */
    public RPrChangeHandler changeHandler;

    public CellCache(RunPropertyReader runPropertyReader, TextRegistry registry) {
        this.runPropertyReader = runPropertyReader;
        this.registry = registry;
    }
}
