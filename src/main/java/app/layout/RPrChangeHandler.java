package app.layout;

import app.codec.ContentTypeTable;

/**
 * Reads the tracked changes the WordML readers hand on: a run's formatting change (w:rPrChange, as
 * RunPropertyReader meets it) and the starts of the custom XML markup revision ranges (BodyReader,
 * SectionContentHandler). The formatting change keeps the run's formatting as it was before, read from
 * the change's w:rPr, under 10010 (FormatRevision) with the change's author and date. A range start's
 * mark waits in the context's pending slot until the matching range end clears it there.
 */
public final class RPrChangeHandler {
    /**
     * The custom XML range starts. A name's index picks the mark: 0 and 1 an insertion and a deletion
     * (RevisionMark kinds 0 and 1, as w:ins and w:del), 2 and 3 a move from and a move to (ScaledValue
     * kinds 0 and 1, as w:moveFrom and w:moveTo).
     */
    public static final ContentTypeTable ELEMENT_NAMES = new ContentTypeTable(
        "customXmlInsRangeStart",
        "customXmlDelRangeStart",
        "customXmlMoveFromRangeStart",
        "customXmlMoveToRangeStart");

    /** The same table under the name SectionContentHandler gives it. */
    public static final ContentTypeTable TAGS = ELEMENT_NAMES;

    /** The property applier, the element reader and the shared registry the import's readers build it from (ServiceLocator, ServiceRegistry). */
    public RangeCache propertyApplier;
    public CacheStore elementReader;
    public TextRegistry registry;

    public RPrChangeHandler(RangeCache propertyApplier, CacheStore elementReader, TextRegistry registry) {
        this.propertyApplier = propertyApplier;
        this.elementReader = elementReader;
        this.registry = registry;
    }

    /**
     * Reads the change element the reader stands in (its attributes are already in props): the old
     * formatting from its w:rPr child, then the FormatRevision on format. Other children are skipped.
     */
    public void readChange(ReadContext context, XmlReader reader, String name, TextFormat format, CommentProperties props) {
        TextFormat oldFormat = new TextFormat();
        while (reader.nextChild(name, 0)) {
            if ("rPr".equals(reader.getLocalName())) {
                new RunPropertyReader().readRunProperties(context, oldFormat);
            } else {
                reader.skipElement();
            }
        }
        format.set(10010, new FormatRevision(props.author, props.date, oldFormat));
    }

    /**
     * Stand-in: a table property change (w:tblPrChange, w:tblPrExChange: TableStyleReader) would keep the
     * table's old properties with props; no file shows how, so the change element is passed over as
     * TableStyleReader passes over the children it does not read.
     */
    public static void readChange(ReadContext context, RowProperties props, String name) {
        context.getReader().skip();
    }

    /** customXmlInsRangeStart, customXmlDelRangeStart in a table body: the mark waits in pendingRun. */
    public static void handleStart(ReadContext context) {
        context.pendingRun = readRangeMark(context);
    }

    /** customXmlMoveFromRangeStart, customXmlMoveToRangeStart in a table body. */
    public static void handleEnd(ReadContext context) {
        context.pendingRun = readRangeMark(context);
    }

    /** customXmlInsRangeStart, customXmlDelRangeStart in a section: the mark waits in pendingRange. */
    public static void readRunBreak(ReadContext context) {
        context.pendingRange = readRangeMark(context);
    }

    /** customXmlMoveFromRangeStart, customXmlMoveToRangeStart in a section. */
    public static void readRunDef(ReadContext context) {
        context.pendingRange = readRangeMark(context);
    }

    /** The mark of the range start the reader stands on, with its author and date; null for another element. */
    private static BaseRun readRangeMark(ReadContext context) {
        XmlReader reader = context.getReader();
        int index = ELEMENT_NAMES.indexOf(reader.getLocalName());
        CommentProperties props = new CommentProperties(reader);
        switch (index) {
            case 0:
            case 1:
                return new RevisionMark(index, props.author, props.date);
            case 2:
            case 3:
                return new ScaledValue(index - 2, props.author, props.date);
            default:
                return null;
        }
    }

    // Stand-in: the move range start (moveFromRangeStart when from, moveToRangeStart otherwise; SectionContentHandler,
    // BodyReader) is not read here.
    public static void readBlock(ReadContext context, boolean from) { }

    // Stand-in: the move range end (moveFromRangeEnd when from, moveToRangeEnd otherwise) is not read here.
    public static void readBlockEnd(ReadContext context, boolean from) { }
}
