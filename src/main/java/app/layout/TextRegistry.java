package app.layout;

/**
 * A shared reader service of the WordML import (ServiceLocator's textCache, ServiceRegistry's baseFactory):
 * the run reader (CellCache), the change handler and every import context take it. Its callers only build it
 * and install the tracked-change handler on it afterwards, which closes the cycle of the shared readers.
 */
public class TextRegistry {
    /** The tracked-change handler built from this service, installed after construction. */
    public RPrChangeHandler changeHandler;
}
