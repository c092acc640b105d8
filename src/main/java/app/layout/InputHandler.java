package app.layout;

/**
 * The handler of TreeBuilderVisitor's pending inline input, which the visitor flushes before a table
 * ends and before a cell starts.
 */
public interface InputHandler {
    void flush();
}
