package app.layout;

/**
 * One entry of a drawing element's extension list (an "ext" element), kept under its uri (its
 * entry name); value holds what the extension carries.
 */
public class ExtensionEntry extends FileEntry {
    public String uri;
    public Object value;
    /** The cNvPr of a diagram drawing extension. */
    public DrawingProps shapeRef;
    /** The relationship id a diagram data model extension (dataModelExt) names its drawing part by. */
    public String relId;
    /** What DrawingReader reads from a drawing extension: the hidden line flag, extra attributes, number format and the raw markup. */
    public boolean hiddenLine;
    /** The fill of a hiddenFill extension (DrawingReader's case 2, a FillBase, typed Object), or null. */
    public Object fill;
    public PropertyBag extraAttrs;
    public app.codec.Formattable format;
    public String text;
    /** What DrawingReader reads for extension case 7 (its counter), or null. */
    public TaskCache counter;
    /** What DrawingReader reads for an svgBlip extension (case 10), or null. */
    public PictureData blipFill;
    /** What DrawingReader reads for a legend entry extension (LegendEntryReader), or null. */
    public LegendEntry legendEntry;
    /** The parts the extension embeds, by relationship id (null for a file that is not embeddable). */
    public java.util.HashMap<String, byte[]> embeds = new java.util.HashMap<>();
    /** What DrawingReader reads for extension case 5 (the last ext node ExtensionReader.readNode gives), or null. */
    public ExtensionNode extraBounds;

    // Stand-in: the node of the entry that DrawingReader:286 stores the read extension node on; no file shows a node
    // type whose extraBounds takes an ExtensionNode (CopyableNode's is a CopyablePoint), so the entry holds it itself.
    public ExtensionEntry getNode() {
        return this;
    }

    public ExtensionEntry(String uri, Object value) {
        super(uri);
        this.uri = uri;
        this.value = value;
    }

    /** A new entry of the same uri carrying the same value, drawing properties, relationship id and read extension parts. */
    @Override
    public ExtensionEntry copy() {
        ExtensionEntry entry = new ExtensionEntry(uri, value);
        entry.shapeRef = shapeRef;
        entry.relId = relId;
        entry.hiddenLine = hiddenLine;
        entry.fill = fill;
        entry.extraAttrs = extraAttrs;
        entry.format = format;
        entry.text = text;
        entry.counter = counter;
        entry.blipFill = blipFill;
        entry.legendEntry = legendEntry;
        entry.embeds = embeds;
        entry.extraBounds = extraBounds;
        return entry;
    }
}
