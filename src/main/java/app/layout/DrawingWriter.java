/*
 * Writes DrawingML markup. writeFontScheme emits the latin, east-Asian and complex-script
 * typefaces, then one a:font per script. writeTextStyle wraps whichever text, body, paragraph and
 * shape parts a ShapeDefault holds in an element whose name the caller supplies.
 */
package app.layout;

import app.codec.MarkupWriter;
import java.util.Iterator;

public final class DrawingWriter
{
    /**
     * A fixed sequence of 0 to 15 in which 14 and 15 sit between 9 and 10, so order[10] is 14 and
     * order[12] is 10.
     */
    public static int[] order =
    {
        0, 1, 2, 3, 4, 5, 6, 7, 8, 
        9, 14, 15, 10, 11, 12, 13
    };

    /**
     * Each of a:latin, a:ea and a:cs always gets a typeface attribute, empty when its font is
     * absent. Script entries follow in the map's iteration order.
     */
    public static void writeFontScheme(MarkupWriter markupWriter0, BaseAnnotation baseannotation)
    {
        markupWriter0.startElement("a:latin");
        String s = "";
        Font font;
        if ((font = baseannotation.latinFont) != null)
        {
            s = font.name;
        }
        markupWriter0.writeAttribute("typeface", s);
        markupWriter0.endElement(false);
        markupWriter0.startElement("a:ea");
        s = "";
        if ((font = baseannotation.eastAsiaFont) != null)
        {
            s = font.name;
        }
        markupWriter0.writeAttribute("typeface", s);
        markupWriter0.endElement(false);
        markupWriter0.startElement("a:cs");
        s = "";
        if ((font = baseannotation.complexFont) != null)
        {
            s = font.name;
        }
        markupWriter0.writeAttribute("typeface", s);
        markupWriter0.endElement(false);
        java.util.Map.Entry entry;
        // endElement sits in the loop's update step, so each a:font is closed only after both its
        // attributes are written.
        for (Iterator iterator = baseannotation.scriptFonts.entrySet().iterator(); iterator.hasNext(); markupWriter0.endElement(false))
        {
            entry = (java.util.Map.Entry)iterator.next();
            String s1 = (String)entry.getKey();
            String s2 = ((ScriptFontEntry)entry.getValue()).typeface;
            markupWriter0.startElement("a:font");
            markupWriter0.writeAttribute("script", s1);
            markupWriter0.writeAttribute("typeface", s2);
        }

    }

    /**
     * A null style writes nothing, not even the wrapper. Otherwise each part is written only when
     * present, always in the order text, body, paragraph, shape.
     */
    public static void writeTextStyle(WriteContext writecontext, ShapeDefault textstyle, String s)
    {
        if (textstyle == null)
        {
            return;
        }
        MarkupWriter markupwriter = writecontext.writer;
        markupwriter.startElement(s);
        DocumentState documentstate = textstyle.textProps;
        if (documentstate != null)
        {
            MathUtil.writeTextProps("a", documentstate, writecontext);
        }
        PropertyContainer propertycontainer = textstyle.bodyProps;
        if (propertycontainer != null)
        {
            MathUtil.writeElementProps("a:bodyPr", propertycontainer, writecontext);
        }
        StyleTable paragraphstyletable = textstyle.paragraphProps;
        if (paragraphstyletable != null)
        {
            MathUtil.writeParagraphProps(paragraphstyletable, writecontext);
        }
        ShapeStyleBase shapestylebase = textstyle.shapeStyle;
        if (shapestylebase != null)
        {
            LabelUtil.writeShapeStyle("a", shapestylebase, writecontext);
        }
        markupwriter.endElement(false);
    }

    // Stand-in: writing an effect list's copied attributes (LabelUtil's effect entries of kind 0) is not written.
    public static void writeAttributes(CellProps attrs, WriteContext context) {
    }

    // Stand-in: writing a fill-overlay effect (LabelUtil's effect entries of kind 4) is not written.
    public static void writeFillOverlay(Object fill, WriteContext context) {
    }
}
