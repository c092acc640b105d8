package app.layout;

/**
 * Stand-in for an exported image, part of the HTML writer behind ListItemRenderer (the document-to-HTML export engine,
 * which outgrows all its callers). Only the members ListItemRenderer calls, with plain bodies: it writes nothing
 * and gives neutral results (null, 0, false).
 */
public class ExportedImage {
    public String url;
}
