// Stand-in: the namespaces the WordprocessingML reader understands, in three groups (ContentParser.isIgnorableElement tests an mc:Choice's Requires namespace against each, and reads the Choice only when one holds it). DRAWING_ML holds the URIs of the DrawingML content types, transitional and strict, as DrawingNamespaces gives them (chart, chartex, diagram, lockedCanvas, picture and the wordprocessing canvas, group, shape and ink: GraphicFrameParser, ShapeReader, PictureReader, BaseCodec read them); no file gives the MAIN and EXTENSIONS namespaces, so those groups stay empty (neutral result: a Choice requiring one is passed over for its Fallback).
package app.layout;

import app.codec.ContentTypeTable;

public final class KnownNamespaces {
    public static final ContentTypeTable MAIN = new ContentTypeTable();
    public static final ContentTypeTable DRAWING_ML = new ContentTypeTable(java.util.stream.Stream.concat(DrawingNamespaces.transitionalNamespaces.values.stream(),
            DrawingNamespaces.strictNamespaces.values.stream()).toArray(String[]::new));
    public static final ContentTypeTable EXTENSIONS = new ContentTypeTable();
}
