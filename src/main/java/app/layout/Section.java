package app.layout;

/**
 * The layout part of kind 1: a section's run of pages, the part that holds the rows and paragraphs laid
 * out in it (Part.findSection, Metrics.getContainer). Its width and height are the page's; baseX is the
 * right edge rows are measured from. The fields below the sizes are stand-ins.
 */
public class Section extends ParentPart {
    private int width;
    private int height;
    public int baseX;

    @Override
    public int getWidth() { return this.width; }

    @Override
    public void setWidth(int width) { this.width = width; }

    @Override
    public int getHeight() { return this.height; }

    @Override
    public void setHeight(int height) { this.height = height; }

    @Override
    public int getKind() { return 1; }

    /** Marks the section dirty with the stage bits; a size change (bit 2) reaches the parent, as a span's does. */
    @Override
    public boolean invalidateStage(int stage) {
        this.markDirty(stage);
        if ((stage & 2) != 0 && this.getParent() != null) {
            this.getParent().invalidateStage(stage);
        }
        return false;
    }

    public Object getLayout() { return this.layout; }

    /** The part after the section in the text flow: the story's next section (sections follow each other through next). */
    @Override
    public Part nextInFlow() {
        return this.next;
    }

    /**
     * The section's place among the story's sections, from 0: the root's first section and the ones
     * after it through next (LayoutNode.firstSection); LayoutNode4.computeStableId builds cell ids from it.
     */
    public int getIndex() {
        int index = 0;
        for (Part section = this.getRoot().firstSection; section != null && section != this; section = section.next) {
            index++;
        }
        return index;
    }

    public Object block;
    public Object data;
    public Object footer;
    public Part footerPart;
    public Object header;
    public Part headerPart;
    public app.layout.Part leadingArea;
    public int left;
    public Object mainDocument;
    public Part marker;
    public Object sectionFormat;
    public int top;
    public app.layout.Part trailingArea;
    // Stand-in: the VML shadow types by name (VmlShapeReader: the type attribute, property 512, 0 when none matches); no file gives the names, so it is empty.
    public static final app.codec.TabAlignments types = new app.codec.TabAlignments(true);
    public int getLeft() { return this.left; }
    // Stand-in: the picture id of the image bytes in the document's picture store (ShapeFillProperties); no store here.
    public static int getImageId(byte[] data) { return 0; }
    // Stand-in: the section's story (PageNumberField keeps it as a StoryElement and casts it to StoryHolder for its properties).
    public StoryElement getStory() { return null; }
    // Stand-in: the section's story of the given kind, made on request (FieldConverter).
    public StoryContainer getStory(int kind, boolean create) { return null; }
    // Stand-in: the section's floating objects' metrics, made on request (MatchState).
    public MetricsList getFloatingMetrics(boolean create) { return null; }
    // Stand-in: the section's text columns, made on request (ParagraphPart); none are kept.
    public SectionColumns getColumns(boolean create) { return SectionColumns.NONE; }
    // Stand-in: the lowest y the page's text may reach (FloatingBlockLayout).
    public int getAvailableBottom(boolean withFootnotes) { return 0; }
    // Stand-in: the y the page's text starts at (FloatingBlockLayout).
    public int getContentTop(boolean withHeader) { return 0; }
    /** The section's top (the field top), as LabelUtil takes it where no header is on. */
    public int getTop(boolean withHeader) { return this.top; }
    // Stand-in: the section's origin packed with x low and y high, as PayloadResolver unpacks it.
    public long getOrigin() { return 0L; }


    // Stand-in: the frame plan of the section's floating objects (MatchState) is not kept.
    public FramePlan getFramePlan() { return null; }

    // Stand-in: the section's body story (FieldConverter walks its children); the section keeps no body story here (null).
    public StoryContainer getBody() { return null; }

    // Stand-in: the section's bottom, as LabelUtil takes it where no footer is on; Part's bottom (top offset plus height) is given.
    public int getBottom(boolean withFooter) { return this.getBottom(); }
    // Stand-in: the bounds SlotLineBreaker fits a slot against (resolveBounds(false)); no file gives them.
    public FitBounds resolveBounds(boolean create) {
        return null;
    }

    // Stand-in: the section's base and origin values (LayoutNode4.attachTo adjusts a moved cell's width when their sum is positive) are not kept; 0 leaves the width as it is.
    public app.codec.IntegerHolder getBaseValue(boolean flag) { return new app.codec.IntegerHolder(); }

    public app.codec.IntegerHolder getOriginValue(boolean flag) { return new app.codec.IntegerHolder(); }
}
