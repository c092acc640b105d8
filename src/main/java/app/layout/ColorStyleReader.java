package app.layout;

import app.codec.ContentTypeTable;

/**
 * The names GraphicFrameParser reads a chart's colour style part (cs:colorStyle) by: 0 and 1 are the root's
 * attributes (meth, id), 2 a variation and 3 the extension list among its children; every other child is a
 * base colour.
 */
public final class ColorStyleReader {
    public static final ContentTypeTable tags = new ContentTypeTable("meth", "id", "variation", "extLst");

    private ColorStyleReader() {
    }
}
