package app.layout;

import app.codec.Color2;

/**
 * Stand-in for the underline painter TextLineRenderer drives: a run of text nodes that share one
 * underline (its first node's format, its colour and the UnderlineSpan it sums metrics into). The
 * real painter draws every underline kind (single, double, heavy, wavy, dotted and dashed ones)
 * when a run is flushed or finished - a painter family larger than its callers - so this stand-in
 * keeps only what the callers read back right away and draws nothing.
 */
public class UnderlineRun {
    /** The format of the node the run started with; continuing nodes are compared with it. */
    public LineFormat format;
    /** The underline colour the run draws with. */
    public Color2 color;
    /** The last node added to the run. */
    public LaidOutTextNode lastNode;
    /** The lowest baseline of the run's nodes. */
    public float maxBaseline;
    /** The summed metrics of the run; it keeps the underline type the run started with. */
    public UnderlineSpan span;

    public UnderlineRun(LaidOutTextNode node, Color2 color) {
        restart(node, color);
    }

    /** The kind of a node for deciding whether it may continue a run; the stand-in knows none. */
    public static int classify(LaidOutTextNode node) {
        return 0;
    }

    /** Starts the run over at node with the given colour. */
    public void restart(LaidOutTextNode node, Color2 color) {
        this.format = node.getFormat();
        this.color = color;
        this.lastNode = node;
        this.span = new UnderlineSpan(this.format.getUnderlineType());
    }

    public void extend(LaidOutTextNode node, boolean included) {
    }

    public void flush(LaidOutTextNode node, boolean included) {
    }

    public void finish(LaidOutTextNode node, boolean included, TextRenderContext target) {
    }
}
