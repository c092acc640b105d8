package app.layout;

/**
 * A shared reader service of the WordML import built on the run reader, the run property reader and the
 * ZeroHelper (ServiceLocator's functionRegistry, ServiceRegistry's resourcePool: both set-ups build it from the
 * same three, and it stands in the same place among the shared services an import is handed, MainDocumentLoader's
 * and ImportTask's); every import context takes it.
 */
public class FunctionRegistry {
    public CellCache runReader;
    public RunPropertyReader runPropertyReader;
    public ZeroHelper helper;

    public FunctionRegistry(CellCache runReader, RunPropertyReader runPropertyReader, ZeroHelper helper) {
        this.runReader = runReader;
        this.runPropertyReader = runPropertyReader;
        this.helper = helper;
    }
}
