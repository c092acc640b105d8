package app.codec;

/** The clip bookkeeping a renderer keeps beside its canvas; the canvas's own save stack does the work. */
public final class NodeWalker {
}
