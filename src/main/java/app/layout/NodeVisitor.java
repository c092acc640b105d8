package app.layout;

/**
 * Base visitor with a callback for each node kind. Every callback returns 0 unless overridden (the
 * tab and run callbacks hand on to visitChild and visitTextChunk), so a subclass only overrides the
 * node kinds it handles.
 */
public abstract class NodeVisitor {
	/**
	 * Nesting depth. It never drops below zero.
	 */
	public int depth = 0;

	/**
	 * True while more increases than decreases have been applied.
	 */
	public final boolean isNested() {
		return this.depth > 0;
	}

	public final void increaseDepth() {
		this.depth += 1;
	}

	public final void decreaseDepth() {
		// Decreasing at zero does nothing, so unbalanced calls cannot make the depth negative.
		if (this.depth > 0) {
			this.depth -= 1;
		}

	}

	public int visitTabField(TabField node) {
		// Tab entries go to visitChild by default, so overriding visitChild also covers them
		// unless this method is overridden too.
		return visitChild(node);
	}

	public int visitDocumentEnd(EditRange node) {
		return 0;
	}

	public int visitDocumentStart(EditRange node) {
		return 0;
	}

	/** Called once before a traversal that hands its state on (DelegatingVisitor); does nothing unless overridden. */
	public void start() {
	}

	/** An element visited with the traversal state (TraversalState); does nothing unless overridden. */
	public void visitElement(ElementContext node, TraversalState state) {
	}

	/** A table visited with the traversal state (TraversalState); does nothing unless overridden. */
	public void visitTable(TableNode node, TraversalState state) {
	}

	public int visitTableStart(TableNode node) {
		return 0;
	}

	public int visitTableEnd(TableNode node) {
		return 0;
	}

	public int visitTextChunk(TextChunk node) {
		return 0;
	}

	public int visitContentControlEnd(ContentControl node) {
		return 0;
	}

	public int visitContentControlStart(ContentControl node) {
		return 0;
	}

	public int visitDocumentPartEnd(DocumentPart node) {
		return 0;
	}

	public int visitDocumentPartStart(DocumentPart node) {
		return 0;
	}

	public int visitAnnotationStart(Annotation node) {
		return 0;
	}

	public int visitAnnotationEnd(Annotation node) {
		return 0;
	}

	public int visitNoteStart(NoteNode node) {
		return 0;
	}

	public int visitNoteEnd(NoteNode node) {
		return 0;
	}

	public int visitSectionEnd(SectionNode node) {
		return 0;
	}

	public int visitSectionStart(SectionNode node) {
		return 0;
	}

	public int visitLayout(CommentRangeEnd node) {
		return 0;
	}

	public int visitLayout2(CommentRangeStart node) {
		return 0;
	}

	public int visitListItemEnd(ListItemNode node) {
		return 0;
	}

	public int visitListItemStart(ListItemNode node) {
		return 0;
	}

	public int visitInline(InlineNode node) {
		return 0;
	}

	public int visitMarker(MarkerNode node) {
		return 0;
	}

	public int visitContainerShape(ContainerShape node) {
		return 0;
	}

	public int visitContainerShapeEnd(ContainerShape node) {
		return 0;
	}

	public int visitGroupShape(GroupShape node) {
		return 0;
	}

	public int visitGroupShapeEnd(GroupShape node) {
		return 0;
	}

	public int visitShapeContainerEnd(ShapeContainer node) {
		return 0;
	}

	public int visitShapeContainerStart(ShapeContainer node) {
		return 0;
	}

	public int visitNumberedSpan(NumberedSpan node) {
		return 0;
	}

	public int visitAnchor(AnchorNode node) {
		return 0;
	}

	public int visitSymbol(SymbolNode node) {
		return 0;
	}

	public int visitElementContextEnd(ElementContext node) {
		return 0;
	}

	public int visitElementContextStart(ElementContext node) {
		return 0;
	}

	public int visitFrameEnd(FrameNode node) {
		return 0;
	}

	public int visitFrameStart(FrameNode node) {
		return 0;
	}

	public int visitBreak(BreakNode node) {
		return 0;
	}

	public int visitEmbeddedObject(EmbeddedObject node) {
		return 0;
	}

	public int visitParagraphEnd(ElementContext node) {
		return 0;
	}

	public int visitParagraphStart(ElementContext node) {
		return 0;
	}

	public int visitBookmarkStart(BookmarkStart node) {
		return 0;
	}

	public int visitBookmarkEnd(BookmarkEnd node) {
		return 0;
	}

	public int visitCellEnd(CellNode node) {
		return 0;
	}

	public int visitCellStart(CellNode node) {
		return 0;
	}

	public int visitChild(Child node) {
		return 0;
	}

	public int visitBlockFinder(BlockFinder node) {
		return 0;
	}

	public int visitFieldSeparator(FieldSeparator node) {
		return 0;
	}

	public int visitFieldEnd(FieldEnd node) {
		return 0;
	}

	public int visitEditPositionEnd(EditPosition node) {
		return 0;
	}

	public int visitEditPositionStart(EditPosition node) {
		return 0;
	}

	public int visitFormatState(FormatState node) {
		// A FormatState is a run (TextChunk): it goes to visitTextChunk by default, so overriding
		// visitTextChunk also covers it unless this method is overridden too.
		return visitTextChunk(node);
	}

	public int visitRowEnd(ElementNode node) {
		return 0;
	}

	public int visitRowStart(ElementNode node) {
		return 0;
	}

	public int visitBodyEnd(BodyNode node) {
		return 0;
	}

	public int visitBodyStart(BodyNode node) {
		return 0;
	}

	public int visitBuildingBlockStart(PlaceholderEntry node) {
		return 0;
	}

	public int visitBuildingBlockEnd(PlaceholderEntry node) {
		return 0;
	}

	public int visitField(FieldNode node) {
		return 0;
	}

	public int visitElementGroupStart(ElementGroup node) {
		return 0;
	}

	public int visitElementGroupEnd(ElementGroup node) {
		return 0;
	}

	public int visitIndexedElementStart(IndexedElement node) {
		return 0;
	}

	public int visitIndexedElementEnd(IndexedElement node) {
		return 0;
	}

	public int visitRegionStart(RegionNode node) {
		return 0;
	}

	public int visitRegionEnd(RegionNode node) {
		return 0;
	}

	public int visitFormField(FormField node) {
		return 0;
	}

	public int visitTypedNode(TypedNode node) {
		return 0;
	}

	public int visitTextNodeStart(MathTreeNode node) {
		return 0;
	}

	public int visitTextNodeEnd(MathTreeNode node) {
		return 0;
	}

	/** A typed formula (TypedFormula.evaluate): 0 unless overridden, as the other callbacks. */
	public int exitFormula(TypedFormula node) {
		return 0;
	}

	// Stand-in: a scope's start and end (ScopeMatcher overrides them); 0 unless overridden, as the other callbacks.
	public int enterScope(ScopeNode node) {
		return 0;
	}

	public int exitScope(ScopeNode node) {
		return 0;
	}

	// Stand-in: a marker's start and end and an inline object (TreeBuilderVisitor overrides them); 0 unless overridden.
	public int visitMarkerStart(MarkerNode node) {
		return 0;
	}

	public int visitMarkerEnd(MarkerNode node) {
		return 0;
	}

	public int visitInlineObject(InlineObject node) {
		return 0;
	}

	// Stand-ins: HtmlPageSplitter's hooks for a content element's start and end and for a range's start and end mark; no node hands itself to them yet.
	public int visitY5Start(ContentElement node) {
		return 0;
	}

	public int visitY5End(ContentElement node) {
		return 0;
	}

	public int visitO4(BookmarkEnd node) {
		return 0;
	}

	public int visitQ2(BookmarkStart node) {
		return 0;
	}

	// Stand-in: the OLE listener's hook, as ShapeConverter hands it each type-1 OLE object's storage under its name (as it does its OLE sink, SeriesMarker). No file shows what a visitor does with it, and no file builds a ShapeConverter; does nothing.
	public void register(String name, app.codec.OleStorage2 storage) {
	}
}
