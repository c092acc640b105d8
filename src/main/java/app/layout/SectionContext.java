/*
 * Holds the parts of one section (relationships, numbering, section properties, extensions, body
 * info and style context) behind the ExtensionTarget and SectionInfo interfaces. Most members are
 * plain fields with a getter and a setter. The frame, paragraph frame and numbering fall back to a
 * LazyPageHolder, which is built on first use from the relationships and the document's layout
 * collector. Relationships should therefore be set before any of those three getters runs.
 */
package app.layout;

import app.codec.NameTree;

public final class SectionContext implements ExtensionTarget, SectionInfo {
	public ShapeStyleBase relationships;
	public ShapeDictionary numberingTable;
	public ShapeNode sectionProperties;
	public LazyPageHolder cachedReferences;
	public NameTree<ExtensionEntry> annotations;
	public MarkItem styleContext;
	public SymbolMap frameRef;
	public FillBase bodyInfo;
	public BaseDocument sourceContext;
	public FrameProperties paragraphRef;
	public TransformHolder owner;
	/**
	 * Stays 255 until setLevel gives another value.
	 */
	public int level = 255;
	
	public SectionContext(BaseDocument context) {
		sourceContext = context;
	}

	@Override
	public final SymbolMap getFrame() {
		// An explicitly set frame wins; otherwise the referenced page's header part is used, or
		// null when there is no page.
		if (frameRef != null) {
			return frameRef;
		}
		LazyPageHolder references = getReferences();
		return references.getPage() == null ? null
				: references.getPage().headerPart;
	}

	@Override
	public final FrameProperties getParagraphFrame() {
		// Uses the same fallback as getFrame, but returns the page's footer part.
		if (paragraphRef != null) {
			return paragraphRef;
		}
		LazyPageHolder references = getReferences();	
		return references.getPage() == null ? null
				: references.getPage().footerPart;
	}

	@Override
	public final ShapeStyleBase getRelationshipsValue() {
		return relationships;
	}

	public final LazyPageHolder getReferences() {
		// Built once from the relationships and theme current at first use. A later
		// setRelationships does not rebuild it.
		if (cachedReferences == null) {
			cachedReferences = new LazyPageHolder(relationships, sourceContext.getLayoutCollector());
		}
		return cachedReferences;
	}

	@Override
	public final ShapeDictionary getNumbering() {
		// The current item is copied in only while the table is null, so a table already found or
		// set by setNumberingTable is not replaced by this lookup.
		if (numberingTable == null && getReferences().getCurrentItem() != null) {
			numberingTable = getReferences().getCurrentItem();
		}
		return numberingTable;
	}

	@Override
	public final void setOwner(TransformHolder value) {
		this.owner = value;
	}

	@Override
	public final void setParagraphRef(FrameProperties value) {
		this.paragraphRef = value;
	}

	@Override
	public final void setExtensions(NameTree<ExtensionEntry> value) {
		this.annotations = value;
	}

	@Override
	public final void setBodyInfo(FillBase value) {
		this.bodyInfo = value;
	}

	@Override
	public final NameTree<ExtensionEntry> getExtensions() {
		return annotations;
	}

	@Override
	public final TransformHolder getOwner() {
		return owner;
	}

	@Override
	public final void setLevel(int value) {
		level = value;
	}

	@Override
	public final void setNumberingTable(ShapeDictionary value) {
		this.numberingTable = value;
	}

	@Override
	public final ShapeNode getSectionProperties() {
		return sectionProperties;
	}

	@Override
	public final void setSectionProperties(ShapeNode value) {
		this.sectionProperties = value;
	}

	@Override
	public final int getLevel() {
		return level;
	}

	@Override
	public final void setFrame(SymbolMap value) {
		this.frameRef = value;
	}

	@Override
	public final MarkItem getStyleContext() {
		return this.styleContext;
	}

	@Override
	public final void setRelationships(ShapeStyleBase value) {
		this.relationships = value;
	}

	@Override
	public final FillBase getBodyInfo() {
		return bodyInfo;
	}

	@Override
	public final void setStyleContext(MarkItem value) {
		styleContext = value;
	}
}
