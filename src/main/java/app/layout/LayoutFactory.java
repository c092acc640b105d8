package app.layout;

import app.codec.DocumentSource;

/** A 3D drawing factory ShapeLayoutBuilder picks by the shape's 3D kind (BoxFactory for kind 0, else RangeSeriesFactory): build makes the 3D drawing of a drawing in untransformed coordinates. */
public interface LayoutFactory {
    // Stand-in: the extrusion (the box and series factories' states, placements, layouts and builders) is drawn by no
    // file; the drawing's children come back in a group of their own, flat, so the shape is drawn without its 3D part.
    default DocumentSource build(DocumentSource source, boolean flag) {
        DocumentSource result = new DocumentSource();
        result.addAll(new java.util.ArrayList<>(source.children));
        return result;
    }
}
