package app.layout;

/**
 * The state an RTF read shares between its handlers: the color table read so far, and the document parts
 * the document-level handler fills (held untyped until their readers join the build).
 */
public class ParseContext {
    public RtfEntryCounter counter;
    /** The borders the border control words (\brdrw, \brdrcf, ...) apply to now. */
    public java.util.ArrayList<BorderLine> borders = new java.util.ArrayList<>();
    /** The document the read fills. */
    public EditRange document;
    /** What builds the document's nodes as the read goes (FieldDestinationHandler opens and closes fields through it). */
    public DocumentBuilder builder;
    /** Whether the list handler is inside a list body; it sets and clears this on list token 71. */
    public boolean inListBody;
    public RtfDataSink dataSink;
    public RtfFontMap fontMap;
    public DocumentSettings settings;
    public RtfEntrySink sink;
    public Object state;
    public String text;
    /** The instruction of the field being read, as its reader (ControlWord) writes it: keyword, then switches. */
    public StringBuilder output = new StringBuilder();
    /** Whether the read is inside a field's group (TabStopField sets it when the group begins, clears it at the end). */
    public boolean insideField;
    // Stand-in: no RTF control read yet stores the annotation's author initials here (ShapeTokenHandler reads them).
    public String initials;
    // Stand-in: no RTF control read yet stores the annotation's author here (ShapeTokenHandler reads it).
    public String author;

    // Stand-in: whether the parse is in an active cell context is not tracked here.
    public boolean isActive() {
        return false;
    }
    /** The \colortbl entries in order; control words refer to them by index (\cfN, \brdrcfN). */
    public final RtfColorList colorTable = new RtfColorList();
    /** Options narrowing the control-word rules (RuleFilter); none by default. */
    public RtfFilterOptions filterOptions;
    /** What the read keeps about the whole session: the revision-save ids (\rsidN) the document names. */
    public final Session session = new Session();

    /**
     * Starts a new border under the key of the given properties (a cell border word: \clbrdrt, \clbrdrl ...) and
     * makes it the one border the border control words that follow apply to.
     */
    public void setProperty(AttributeMap properties, int key) {
        BorderLine border = new BorderLine();
        properties.setValue(key, border);
        this.borders.clear();
        this.borders.add(border);
    }

    /** A control word the read knows but keeps nothing of (\fid, the cell spacing words): it is skipped. */
    public void skipControl(String name) {
    }

    public static final class Session {
        public final RsidState rsidState = new RsidState();
    }

    public static final class RsidState {
        public final java.util.LinkedHashSet<Integer> rsidSet = new java.util.LinkedHashSet<>();
    }

    /** The saved states of the RTF groups being read, innermost on top (RtfCellHandler reads the top one). */
    public final java.util.ArrayDeque<RtfGroupEntry> stateStack = new java.util.ArrayDeque<>();

    /** The field values FieldInstructionHandler stores under the index its control word's parameter gives. */
    public final RtfFieldTable fields = new RtfFieldTable();
}
