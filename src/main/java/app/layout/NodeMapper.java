// Stand-in: the mapper from document nodes to layout spans of a field conversion (FieldConverter); here nothing is mapped (neutral results: null, empty lists).
package app.layout;

import java.util.ArrayList;

public class NodeMapper {
    public EditRange document;
    public ShapeStyle2 settings;
    public MapRegistry registry;
    /** The conversion's state (alignment flags, run style resolver). */
    public ConversionState state;

    public NodeMapper(EditRange document, ShapeStyle2 settings, MapRegistry registry) {
        this.document = document;
        this.settings = settings;
        this.registry = registry;
    }

    public Span2 map(DocumentNode node) {
        return null;
    }

    public LayoutRequest mapBlock(DocumentNode node) {
        return null;
    }

    public ArrayList<Span2> mapText(DocumentNode run, String text, boolean inContentControl) {
        return new ArrayList<>();
    }
}
