package app.layout;

import app.codec.ContentTypeTable;
import java.util.ArrayList;

/**
 * Reads a SmartArt colours definition part (dgm:colorsDef) through the part's reader: GraphicFrameParser
 * walks its children by tags and has readColorList read each colour list of a style label.
 */
public final class ColorsDefinitionReader {
    /**
     * 0-4 the children of colorsDef (title, desc, catLst, styleLbl, extLst), 5-10 the colour lists of a
     * styleLbl in their order; GraphicFrameParser switches on these positions.
     */
    public static final ContentTypeTable tags = new ContentTypeTable(
        "title", "desc", "catLst", "styleLbl", "extLst",
        "fillClrLst", "linClrLst", "effectClrLst", "txLinClrLst", "txFillClrLst", "txEffectClrLst");

    public DocumentContext context;
    public XmlStreamReader reader;
    public ValueContext values;

    /** Reads the part the context has open (its reader stands on the colorsDef root). */
    public ColorsDefinitionReader(DocumentContext context, ValueContext values) {
        this.context = context;
        this.reader = context.reader;
        this.values = values;
    }

    /**
     * The colours of the colour list the reader stands on, in order (its meth and hueDir attributes are
     * not kept: the list holds the colours only); an element that gives no colour is left out.
     */
    public ShapeProps readColorList() {
        ArrayList<Point> colors = new ArrayList<>();
        String name = this.reader.getLocalName();
        while (this.reader.nextChild(name, 0)) {
            ColorBase color = ColorReader.readColor(this.reader, this.values);
            if (color != null) {
                colors.add(color);
            }
        }
        ShapeProps list = new ShapeProps();
        list.points = colors.toArray(new Point[0]);
        return list;
    }
}
