package app.layout;

/** The resource pool of the WordML import (ServiceRegistry), built on the run reader, the run property reader and a ResourceIndex. */
public class ResourcePool {
    public CellCache runReader;
    public RunPropertyReader runPropertyReader;
    public ResourceIndex index;

    public ResourcePool(CellCache runReader, RunPropertyReader runPropertyReader, ResourceIndex index) {
        this.runReader = runReader;
        this.runPropertyReader = runPropertyReader;
        this.index = index;
    }
}
