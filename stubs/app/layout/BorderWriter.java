package app.layout;

/**
 * Stand-in for the paragraph border writer, part of the HTML writer behind ListItemRenderer (the document-to-HTML export engine,
 * which outgrows all its callers). Only the members ListItemRenderer calls, with plain bodies: it writes nothing
 * and gives neutral results (null, 0, false).
 */
public class BorderWriter {
    public void writeBorders(ElementContext context, Layout paragraph, int index, boolean penalise) {
    }
}
