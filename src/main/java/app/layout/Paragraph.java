/*
 * Groups a paragraph's line segments, fragments, line metrics, buffers and break state with an
 * overflow flag.
 */
package app.layout;

public final class Paragraph extends EntryHolder {
    public ShapeStyle[] lineSegments;
    public LazyBuffers justifier;
    public LazyProperties breakState;
    public ParagraphRun[] fragments;
    public Shape lineMetrics;
    public boolean hasOverflow;
}
