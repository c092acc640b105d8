package app.layout;

/**
 * Applies CSS styles to a line format: those of a node in its style context (applyToNode) and
 * those of a styled block to a run (applyToRun).
 */
public abstract class StyleApplierBase {
    public abstract void applyToNode(LineFormat lineFormat, StyleContext styleContext);

    public abstract void applyToRun(LineFormat lineFormat, int mode, DeclarationBlock styledBlock);
}
