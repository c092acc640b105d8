package app.layout;

/** A span of a chart, one of the runs RunLayoutNode.findAnchorRun steps over. No file uses a member of it yet; its members come when the files that use them land. */
public interface ChartSpan {
}
