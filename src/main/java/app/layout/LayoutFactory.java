package app.layout;

import app.codec.DocumentSource;

/** A 3D drawing factory ShapeLayoutBuilder picks by the shape's 3D kind (BoxFactory for kind 0, else RangeSeriesFactory): build makes the 3D drawing of a drawing in untransformed coordinates. */
public interface LayoutFactory {
    DocumentSource build(DocumentSource source, boolean flag);
}
