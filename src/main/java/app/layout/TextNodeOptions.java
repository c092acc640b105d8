// Result type of MathTreeNode.getOptions(), written from its caller TextTreeBuilder (buildBlock hands headingBreak to the
// RunContext, as its autoFlush flag).
package app.layout;

public class TextNodeOptions {
    /** No file sets it, so false. */
    public boolean headingBreak;
}
