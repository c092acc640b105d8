package app.layout;

/**
 * The property applier of the WordML import (ServiceRegistry's propertyApplier, ServiceLocator's rangeCache):
 * built on the run property reader and the run reader; the tracked-change handler takes it.
 */
public class RangeCache {
    public RunPropertyReader runPropertyReader;
    public CellCache runReader;

    public RangeCache(RunPropertyReader runPropertyReader, CellCache runReader) {
        this.runPropertyReader = runPropertyReader;
        this.runReader = runReader;
    }
}
