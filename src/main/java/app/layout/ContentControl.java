package app.layout;

/**
 * A content control (structured document tag, node type 28): a node holding inline or block content.
 * The members below getNodeType are stand-ins: setters and getters keep their
 * values.
 */
public abstract class ContentControl extends ParentNode<DocumentNode> {
    @Override
    public int getNodeType() {
        return 28;
    }


    private boolean showingPlaceholder;
    /** The level the control sits at and holds content of: 1 inline (runs), 2 block (paragraphs), 3 row, 4 cell. */
    public int markupLevel;
    /** The run formatting the control gives the text runs put into it. */
    public TextFormat contentRunFormat;
    public app.layout.AttributeBase attributes;
    public Object binding;
    public SdtProperties checkboxProperties;
    public TextFormat endFormat;
    public ContentMarker endMarker;
    public int kind;
    public LinkedStyleRef linkedStyle;
    public java.lang.String placeholder;
    /**
     * The building block the placeholder name stands for, found in the document's glossary the way
     * PlaceholderManager resolves a control's placeholder; null when the document has no glossary or no entry matches.
     */
    public PlaceholderEntry getPlaceholderEntry() {
        PlaceholderManager manager = new PlaceholderManager(getDocument());
        return manager.isDetached() ? null : manager.resolvePlaceholder(this, false);
    }
    public app.layout.DocumentProperties props;
    public Object sdtType;
    public ContentMarker startMarker;
    /** Inserts a child next to refChild, as insertChildAt does (LabelUtil appends a row or cell after the last child so). */
    public DocumentNode insertAfter(DocumentNode newChild, DocumentNode refChild, boolean after) { return insertChildAt(newChild, refChild, after); }
    public void setBinding(java.lang.Object p0) { this.binding = p0; }
    /** The control has a data binding. */
    public boolean isBound() { return this.binding != null; }
    /** The contents cannot be edited (and are not refilled from a building block). */
    public boolean locked;

    /** Checks or clears a check box control, and shows the glyph of the new state. */
    public void setChecked(boolean checked) {
        this.checkboxProperties.checked = checked;
        LabelUtil.updateCharStyle(this);
    }
    public void setShowingPlaceholder(boolean p0) { this.showingPlaceholder = p0; }

    // Stand-in: the control's type-specific properties (sdtType) are checked by the sdt model this class does not hold.
    public void prepare() { }

    // Stand-in: see prepare().
    public void verifyState() { }

    // Stand-in: whether the control is a repeating section is kept by the sdt model this class does not hold.
    public boolean isRepeating() { return false; }

    // Stand-in: a date control's format lives in its type-specific properties, whose date form no file declares.
    public String getDateFormat() { return null; }

    // Stand-in: inline content is added elsewhere.
    public void addInlineContent(DocumentNode content) {
    }

    // Stand-in: the container node is not looked up here yet.
    public DocumentNode getContainerNode() {
        return null;
    }

    // Stand-in: the control's type code is not kept by this class yet (sdtType holds its type-specific properties).
    public int getSdtType() {
        return 0;
    }

    /** The part whose content refills the control when it is not locked (SdtUpdater); no reader sets it yet. */
    public ControlDocPart ownerPart;
}
