// Stand-in: result type of ReadContext.shapes, written from its callers: ContentParser:376 calls shapes.attachFormat(format, drawing) for each drawing read, before it sets drawing.extraProperties = format itself.
package app.layout;

public class DrawingFormats {
    // Stand-in: what attaching keeps beyond the drawing's own extraProperties no file shows; nothing is kept.
    public void attachFormat(TextFormat format, Shape drawing) {
    }
}
