package app.layout;

/**
 * The kind-1024 marker part a run may sit under (ParagraphWalker): its anchor part among its
 * children, and whether it is gone. How it works that out shows in no caller, so it is left to its
 * subclasses.
 */
public abstract class MarkerRun extends ParentPart {
    public Part anchor;

    public abstract boolean isGone();
}
