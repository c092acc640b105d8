// Stand-in: the writer of a shape's properties into the simple and complex OfficeArt property tables of its record (EscherConverter); here it writes none (neutral results: both tables left empty).
package app.layout;

/** Collects a shape's properties for its OfficeArt records; shares the converter's DrawingContext. */
public final class GroupHandler {
    public DrawingContext context;

    public GroupHandler(DrawingContext context) {
        this.context = context;
    }

    public void collectProperties(Shape shape, OfficeArtPropertyTable simple, OfficeArtPropertyTable complex, boolean background) {
    }
}
