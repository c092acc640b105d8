package app.layout;

import app.codec.GeometryUtil;

/**
 * The state of one ODF text export (ContextHolder2 holds it): the XML writer the exporters write to
 * and the flags and counters they read and set. It is also the ODT saver itself (EditRange's
 * OdfExporter): FrameWriter, ParagraphWriter and StyleNames take it as their exporter.
 */
public class OdtExportContext {
    public XmlWriter2 writer;

    public int exportMode;

    public boolean insideBlock;
    public boolean suppressed;

    /** Field content is skipped (OdfFieldExporter turns it off to add a merge field's cached result). */
    public boolean skipFields;

    public boolean inHyperlink;

    /** The number of the next form control (draw:control "control{n}"). */
    public int fieldIndex;

    public int indexOffset;

    public boolean hasDatabase;
    public boolean hasMailMerge;

    /** The last paragraph whose end was written (FrameWriter.writeCellEnd). */
    public ElementContext previousCell;

    /** The list paragraphs written so far; a list's xml:id is "list" and its position here. */
    public final ListHistory lists = new ListHistory();

    public boolean suppressBreaks;
    public boolean listsDisabled;
    public boolean hasCellFlag;
    public int counter;

    /** Twips as an ODF length in centimetres: 720 gives "1.27cm", 0 gives "0cm". */
    public String toLength(int twips) {
        return FormatDescriptions.formatCm(twips) + "cm";
    }

    /** Points as the same length (GraphicStyleWriter's text distance; ParagraphWriter writes it as toLength of its twips). */
    public String formatPoints(double points) {
        return toLength(GeometryUtil.toTwips(points));
    }

    /** A size in twips as a length (GraphicStyleWriter's border widths and marker sizes). */
    public String formatSize(int twips) {
        return toLength(twips);
    }

    /** A size in points as a length (OdfFieldExporter's check box size). */
    public String formatSize(double points) {
        return formatPoints(points);
    }

    /** A paragraph in a text frame: one with frame properties (FrameWriter's frames, ParagraphWriter's frame paragraphs). */
    public static boolean isInFrame(ElementContext paragraph) {
        return paragraph.hasFrameProperties();
    }

    /** Padding in twips as a length (GraphicStyleWriter writes fo:padding-{side} with it, as VerticalSpacing writes toLength of its padding). */
    public String formatPadding(int twips) {
        return toLength(twips);
    }

    // Stand-in: the ODF border string (colour, width, style) comes from the border writer this class does not hold.
    public String formatBorder(BorderLine line) { return null; }

    // Stand-in: the side's border attributes are written by the border writer this class does not hold.
    public void writeBorderForSide(BorderSet borders, String side) { }

    // Stand-in: the side's border line width and spacing details are written by the border writer this class does not hold.
    public void writeSideBorderDetails(BorderSet borders, String side) { }

    // Stand-in: the shared border extras (shadow, line widths) are written by the border writer this class does not hold.
    public void writeBorderExtras(BorderSet borders) { }

    // Stand-in: the side's spacing is written by the border writer this class does not hold.
    public void writeSpacing(BorderSet borders, String side) { }

    // Stand-in: this class is the ODT saver, but its save (EditRange calls it) is not written, so nothing keeps the
    // settings; no file shows whether they are the save options (state.element, as DocumentSaver and EpubSaver keep
    // theirs) or the document's settings. Null makes GraphicStyleWriter:119 throw for a fill that is not a gradient.
    public Object getSettings() { return null; }

    // Stand-in: lazy set-up of the saver's tables, which this class does not hold.
    public void ensureInitialized() { }
}
