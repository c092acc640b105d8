package app.layout;

/**
 * The document's style collection (BaseDocument.styles): its styles (RtfElement, also called Run), the default run
 * and paragraph formats, lookups by id, identifier and name, and the import of a style from another document
 * within a copy (CopyContext). Members not worked out yet keep the stand-in's plain bodies (false, 0, null).
 */
public class ShapeListener implements Iterable<app.layout.RtfElement> {
    public app.layout.Layout defaultParagraphFormat;
    public app.layout.TextFormat defaultRunFormat;
    public Object documentId;
    public ShapeListener() { }
    /**
     * The style collection a document is made with (BaseDocument.styles): its document as documentId (RtfElement.getDocument,
     * ParagraphStyle2.setStyle) and empty default run and paragraph formats, which a new document's users read and change
     * unchecked (MarkdownStyler's constructor, XmlWriterBase.getLanguage, PdfDocumentWriter, TableStyleApplier).
     */
    public ShapeListener(BaseDocument document) {
        this.documentId = document;
        this.defaultRunFormat = new TextFormat();
        this.defaultParagraphFormat = new Layout();
        // The paragraph style a new document holds: MarkdownStyler's constructor reads "Normal" from the collection of the
        // document it has just made, unchecked; a paragraph's unset style (1000) is style 0 (FragmentWalker drops a
        // reference to the built-in 0 as the default), and ParagraphWriter treats "Normal" as that default style.
        RtfElement normal = new RtfElement();
        normal.type = 1;
        normal.name = "Normal";
        normal.docListener = this;
        normal.format = new TextFormat();
        normal.props = new Layout();
        // No revision on it: RevisionCollection reads every style's bounds unchecked (RevisionBound's neutral ones).
        normal.startBound = new RevisionBound();
        normal.endBound = new RevisionBound();
        add(normal);
    }
    public app.layout.RtfElement attach(int p0, boolean p1) { return null; }
    public app.layout.RtfElement findByIdentifier(java.lang.Object p0, boolean p1) { return null; }
    /**
     * The style of the id (RtfElement.id, which ParagraphStyle2.setStyle stores under a paragraph's 1000 and
     * FormattingDescriber reads back from 1000 to name the style), or null. No file shows what the flag changes; it is
     * not used.
     */
    public app.layout.RtfElement findById(java.lang.Integer id, boolean flag) {
        for (app.layout.RtfElement style : added) {
            if (style.id == id) return style;
        }
        return null;
    }
    public app.layout.Run getStyleById(int p0, boolean p1) { return null; }
    /**
     * The style of the id, else the style of the fallback id, else null: FragmentWalker's unknown table style ids fall
     * back to 11, InsertPlan tells the run style 10 it falls back to by its id, and SelectorMatcher looks a paragraph's
     * 1000 up with 0 and a run's 50 with 10.
     */
    public app.layout.RtfElement getByIdOrDefault(int id, int fallbackId) {
        app.layout.RtfElement style = findById(id, false);
        return style != null ? style : findById(fallbackId, false);
    }
    public app.layout.RtfElement importCopy(app.layout.RtfElement p0) { return null; }
    public app.layout.RtfElement findMatching(app.layout.RtfElement p0) { return null; }
    /** The style of the id, else of the fallback id, as getByIdOrDefault (ParagraphStyle2.getStyleDefinition passes a
     *  paragraph's 1000 and 0 as SelectorMatcher does there). */
    public app.layout.RtfElement findStyle(int id, int fallbackId) { return getByIdOrDefault(id, fallbackId); }
    public app.layout.RtfElement findStyle(int p0, boolean p1) { return null; }
    /**
     * The style of the name, matched against each style's name and its aliases (RtfElement.aliases), or null, after which
     * MarkdownStyler.getStyle and PlaceholderManager create one. No file shows what the flag changes; it is not used.
     */
    public app.layout.RtfElement findStyle(java.lang.String name, boolean flag) {
        for (app.layout.RtfElement style : added) {
            if (name.equals(style.name) || java.util.Arrays.asList(style.getAliases()).contains(name)) return style;
        }
        return null;
    }
    /** The style of the name, as findStyle(name, flag). */
    public app.layout.RtfElement findByName(java.lang.String name, boolean p1) { return findStyle(name, p1); }
    /** The style of the name, as findStyle(name, flag): OdfTextImporter finds an .odt's list and paragraph styles by their
     *  style:name, TocField a TOC's style by its name. */
    public app.layout.RtfElement getByName(java.lang.String name) { return findStyle(name, false); }
    public app.layout.RtfElement createDefault(int p0, boolean p1) { return null; }
    /**
     * A new style of the type (the .doc stk codes: 1 paragraph, 2 character, 3 table, 4 numbering; PlaceholderManager
     * makes "Placeholder Text" a 2, MarkdownStyler a 1 or 2) and name, added to the collection, made as the readers make
     * one (WordReadState.readStyles, DocumentPreparer.readStyles: empty formats, neutral bounds). Its id follows the
     * collection's highest, as a style added to a .doc style sheet takes the istd after its last.
     */
    public app.layout.RtfElement createStyle(int type, java.lang.String name) {
        RtfElement style = new RtfElement();
        for (RtfElement other : added) style.id = Math.max(style.id, other.id + 1);
        style.type = type;
        style.name = name;
        style.docListener = this;
        style.format = new TextFormat();
        style.props = new Layout();
        style.startBound = new RevisionBound();
        style.endBound = new RevisionBound();
        return add(style);
    }
    public Object getBuiltIns() { return null; }
    /** Makes sure the styles are there before a lookup (PlaceholderManager); this collection holds them from the start. */
    public void ensureLoaded() { }
    public boolean isSet(int p0) { return false; }
    /** The destination's style for a source style copied within the context (FragmentWalker, ListTable). */
    public RtfElement importStyle(CopyContext context, RtfElement style) { return null; }
    public Run importStyle(CopyContext context, Run style) { return null; }
    /** The styles added to the collection, in order. */
    private final java.util.ArrayList<app.layout.RtfElement> added = new java.util.ArrayList<>();
    /** Adds a style to the collection and gives it back (FragmentWalker adds the built-in styles a copy needs). */
    public app.layout.RtfElement add(app.layout.RtfElement style) { added.add(style); return style; }
    /** The styles, in order (RevisionCollection walks them for their revisions). */
    public java.util.Iterator<app.layout.RtfElement> iterator() { return added.iterator(); }
    /**
     * The style a format's style index names: its id (keys 50/1000 hold a style's id), or null when no added style
     * has it. No file shows what the flag changes; it is not used.
     */
    public app.layout.RtfElement getByIndex(int index, boolean flag) {
        for (app.layout.RtfElement style : added) {
            if (style.id == index) return style;
        }
        return null;
    }
    /**
     * The style of the built-in identifier (RtfElement.builtInId, the [MS-DOC] sti that FragmentWalker hands createDefault;
     * ContentParser looks up 38, footnote reference, as a run style), added as a new run style when the
     * collection has none: OdfTextImporter gives a note its reference style's index from it unchecked, and an .odt's
     * collection holds no built-in style. No file gives a built-in style's name or formats, so it has none.
     */
    public app.layout.RtfElement fetch(int identifier) {
        for (RtfElement style : added) if (style.builtInId == identifier) return style;
        RtfElement style = createStyle(2, null);
        style.builtInId = identifier;
        return style;
    }
}
