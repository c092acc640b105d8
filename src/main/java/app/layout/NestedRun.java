package app.layout;

/** A run holding nested runs, which ParagraphWalker walks with a fresh NestedWalker. No file uses a member of it yet; its members come when the files that use them land. */
public interface NestedRun {
}
