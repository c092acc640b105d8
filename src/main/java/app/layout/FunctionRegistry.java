package app.layout;

/**
 * A shared reader service of the WordML import built on the run reader, the run property reader and the
 * ZeroHelper (ServiceLocator's functionRegistry); every import context takes it.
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
