package app.layout;

import app.codec.ContentTypeTable;
import java.util.ArrayDeque;

/**
 * What a part writer writes through: the XML writer of the part being written; and what the WordML writer's
 * helpers ask of the save: the compliance being written (0 transitional as Word 2007 writes it; others add the
 * later parts), the relationship ids by slot, and adding a part. It is the DocumentView RunWriter hands RunRenderer
 * (RunPropertiesWriter writes a run's w:rPr through it): the document (getDocument), the part writer (getRange), the
 * compliance (getIndex: 2, strict, writes w:w as a percentage, as ECMA-376 Strict's ST_TextScale).
 */
public abstract class WriteContext implements DocumentView {
    public XmlWriter writer;
    /** The writers of the parts whose writing a nested part interrupted; a part pushes the current writer first. */
    public final ArrayDeque<XmlWriter> writerStack = new ArrayDeque<>();
    /** The direction elements (w:bdo, w:dir) left open in each element, by that element, innermost last. */
    public final java.util.HashMap<ElementContext, app.codec.ObjectList<String>> stacks = new java.util.HashMap<>();

    /** The VML shape types (#_x0000_t{n}) whose v:shapetype template was written already (LabelUtil.writeShape). */
    private final java.util.HashSet<String> seenTemplates = new java.util.HashSet<>();

    /** The style names by style id that the settings writer names styles by (LabelUtil.writeSettings). */
    public final StyleIdNames styleNames = new StyleIdNames();

    // Stand-in: the extra parts the settings writer hands on after the document language (LabelUtil.writeSettings,
    // SettingsElementWriter.writeExtraParts); no file fills them or shows their type. None.
    public Object extraParts;

    /** The id the next revision mark gets. */
    private int revisionId;

    public WriteContext(XmlWriter writer) {
        this.writer = writer;
    }

    public abstract int getCompliance();

    /**
     * Whether the shapes are written for the legacy reader: their percentage positions and sizes (mso-*-percent)
     * are written then, and a script anchor (w:scriptAnchor) only otherwise (LabelUtil.writeShape).
     */
    public abstract boolean isLegacy();

    /** Strict compliance (2), as the namespace choices read getCompliance(). */
    public boolean isStrict() {
        return getCompliance() == 2;
    }

    /** The v:imagedata attribute of the relationship to the image (embedded part, or the link without one). */
    public String getRelIdAttr() {
        return "r:id";
    }

    /** The v:imagedata attribute of the relationship to the linked image when the bytes are embedded as well. */
    public String getSourceAttr() {
        return "r:href";
    }

    public java.util.HashSet<String> getSeenTemplates() {
        return seenTemplates;
    }

    /** The id of the part's relationship to the image part of those bytes, added on first use. */
    public abstract String resolveRelId(byte[] imageBytes);

    /** The document being written (RunWriter reads its font settings, RubyWriter makes its ruby runs in it). */
    public abstract BaseDocument getDocument();

    /**
     * The save request being written (a WordDocumentWriter's saver's saveRequest): the z positions the saver
     * assigns before it writes the parts, the ids of the linked text boxes and the repeated-name flag
     * ShapeConverter.linkShapes keeps, as LabelUtil.writeShape reads them.
     */
    public abstract PlotState getDocumentInfo();

    /** The relationship types of the package by part code, strict or transitional as written (PackageOptions.ids). */
    public abstract ContentTypeTable getIds();

    /** Adds a part of that file name and content type beside the part being written, related from it by that type (getIds); returns its writer. */
    public abstract XmlWriter addPart(String fileName, String contentType, String relationshipType);

    /**
     * Adds a part of that name and content type, related from the source part (null: from the package) by that
     * relationship type; hands the relationship's id through the holder and returns the part's writer.
     */
    public abstract XmlWriter createPartWriter(app.codec.XmlNode source, String name, String contentType, String relationshipType, app.layout.support.Holder<String> relationshipId);

    /** The number the next part of that relationship type takes in its name (drawing{0}.xml, webextension{0}.xml). */
    public abstract int nextPartNumber(String relationshipType);

    /** The id of the part's relationship to the external hyperlink target, added on first use. */
    public abstract String getHyperlinkRelId(String target);

    /** The id of the part's relationship to the external (linked) image target, added on first use. */
    public abstract String getLinkRelId(String target);

    /** After a nested part is written and closed, writing goes on in the part that was interrupted. */
    public void finishPart() {
        writer = writerStack.pop();
    }

    /** The w:id of a revision mark being written (insertion, deletion, move range): each one its own, in writing order. */
    public int nextRevisionId() {
        return revisionId++;
    }

    /** The note parts being written (FootnoteElement hands footnotes or endnotes to its writer). */
    public final WriteParts parts = new WriteParts();

    @Override
    public XmlElementWriter getRange() {
        return writer;
    }

    @Override
    public int getIndex() {
        return getCompliance();
    }

    /** The w:styleId of the style of that id (a run's 50, RunPropertiesWriter's w:rStyle), as styleNames keeps it. */
    @Override public String getTextAt(int i) { return styleNames.nameOf(i); }

    // Stand-in: the other DocumentView members (the count handed to a revision, the merge after a run's properties,
    // text and labels); not shown for a writer: none, nothing done.
    @Override public int getCount() { return 0; }
    @Override public void merge(DocumentView other, TextFormat format) { }
    @Override public void setTextAt(int i, String text) { }
    @Override public void attach(ListItemNode item) { }
    @Override public String getLabel() { return null; }
    @Override public String getTitle() { return null; }
    @Override public void applyFormat(AttributeMap property, boolean value) { }

    /** The state of the fields being written: RunWriter writes instruction text (w:instrText) while it is in one's code. */
    public final WriteFieldState fields = new WriteFieldState();
}
