package app.layout;

/**
 * A document node bound to a channel (DrawingWriter2.markInvalidNodes): its port, whose name is
 * checked against the document's channel, and the run set on it when they differ.
 */
public interface RuleSetChannel {
    SinkPort getPort();

    void setRun(NumberedRun run);
}
