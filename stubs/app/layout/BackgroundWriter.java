package app.layout;

/**
 * Stand-in for the shading writer, part of the HTML writer behind ListItemRenderer (the document-to-HTML export engine,
 * which outgrows all its callers). Only the members ListItemRenderer calls, with plain bodies: it writes nothing
 * and gives neutral results (null, 0, false).
 */
public class BackgroundWriter {
    public void startShading(boolean inline, boolean counters, String color, app.codec.JsonFormattable timestamp, boolean empty) {
    }

    public void writeShading(LineFormat format, String color, boolean split) {
    }

    public void startNumberShading(boolean inline, boolean counters, String color, app.codec.JsonFormattable timestamp, boolean empty) {
    }

    public void writeNumberShading(LineFormat format, String color, boolean split) {
    }

    public void endShading() {
    }
}
