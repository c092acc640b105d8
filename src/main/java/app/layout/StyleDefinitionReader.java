package app.layout;

import app.codec.ContentTypeTable;

/**
 * Reads a diagram style definition part (dgm:styleDef) for GraphicFrameParser: the part's context, the
 * options its lengths are read with and the reader on its root. The tags are the names it goes by: 0 title,
 * 1 desc, 2 catLst, 3 styleLbl, 4 scene3d, 5 extLst (the root's children and a style label's), 6 style,
 * 7 txPr, 8 sp3d (a style label's), 9 flatTx (the text properties' other choice).
 */
public final class StyleDefinitionReader {
    public static final ContentTypeTable tags = new ContentTypeTable("title", "desc", "catLst", "styleLbl", "scene3d", "extLst",
            "style", "txPr", "sp3d", "flatTx");

    public DocumentContext context;
    public ValueContext options;
    public XmlStreamReader reader;

    public StyleDefinitionReader(DocumentContext context, ValueContext options) {
        this.context = context;
        this.options = options;
        this.reader = context.reader;
    }
}
