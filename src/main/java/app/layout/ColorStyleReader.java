package app.layout;

import app.codec.ContentTypeTable;

/**
 * The names a chart colour style part (cs:colorStyle) is read by: its attributes meth and id, then its
 * children variation and extLst (any other child is a colour). GraphicFrameParser switches on these
 * positions, so reordering the entries breaks it.
 */
public final class ColorStyleReader {
    public static final ContentTypeTable tags = new ContentTypeTable("meth", "id", "variation", "extLst");
}
