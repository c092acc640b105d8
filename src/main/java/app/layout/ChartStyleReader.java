package app.layout;

import app.codec.ContentTypeTable;
import app.codec.MessageFormatter;

/**
 * The names GraphicFrameParser reads a chart's style part (cs:chartStyle) by: 0 the root's id, 1 its data point
 * marker layout, 2 an extension list, 3 a style entry's mods attribute, and then a style entry's children in
 * the order the part gives them: 4 lnRef, 5 lineWidthScale, 6 fillRef, 7 effectRef, 8 fontRef, 9 spPr (the
 * entry's shape properties), 10 defRPr (its text properties), 11 bodyPr (its body properties).
 */
public final class ChartStyleReader {
    public static final ContentTypeTable tags = new ContentTypeTable("id", "dataPointMarkerLayout", "extLst", "mods", "lnRef",
            "lineWidthScale", "fillRef", "effectRef", "fontRef", "spPr", "defRPr", "bodyPr");

    private ChartStyleReader() {
    }

    /**
     * The modifiers of the current element's mods attribute, split at single spaces as a style entry's are; null
     * when it has none.
     */
    public static String[] readModifiers(XmlStreamReader reader) {
        String mods = reader.getAttribute("mods", null);
        return mods == null ? null : MessageFormatter.split(mods, ' ');
    }

    /**
     * A style entry's theme reference (lnRef, fillRef, effectRef) at the current element: its theme index (idx), its
     * modifiers and the colour its children give, read as GraphicFrameParser reads a fontRef.
     */
    public static ColorRef readReference(DocumentContext context) {
        ColorRef ref = new ColorRef();
        ref.index = context.reader.getIntAttribute("idx", 0);
        ref.modifiers = readModifiers(context.reader);
        readColorChildren(context, ref);
        return ref;
    }

    /** Reads the colour the current reference element's children give into the reference. */
    public static void readColorChildren(DocumentContext context, ColorRef ref) {
        ref.color = ColorReader.readColor(context.reader, context.options);
    }

    // Stand-in: the table of chart style entry names GraphicFrameParser switches on; its names are not given here.
    public static final app.codec.ContentTypeTable entryTags = null;
}
