package app.layout;

import app.codec.*;
import java.util.Objects;

public class NodeCursor implements AttributeAccess, AttributeEditor, AttributeReader
{

	public DocumentNode currentNode;

	public DocumentNode currentParent;

	public TextFormat currentRunContainer;

	public LineFormat tableProps;

	public ObjectList<TextFormat> savedRunContainers;

	public ShapeSize styleProps;

	public ObjectList<TableState> tableStack;

	public EditRange stru;

	public RowProperties defaultCharProps = RowProperties.createDefault();

	public CellProperties paraProps = new CellProperties();

	public int pendingBreakType = 0;

	public void setDocument(EditRange value)
	{
		Objects.requireNonNull(value);
		if (value == this.stru)
		{
			return;
		}

		this.stru = value;
		setCurrentNode(null);
		this.setRunContainer(new TextFormat(), false);
		this.savedRunContainers = null;
		this.tableProps = null;
		this.tableStack = new ObjectList<TableState>();

		this.stru.ensureBodyRecord();

		ShapeContainer sect = (ShapeContainer) this.stru.getChild(2, 0, false);

		if (sect == null) throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: sectionIdx");
		sect.getLastChild();
		ElementContext para = (ElementContext) sect.getBody().findChild(8, 0, true);

		if (para == null) throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: paraIdx");
		this.moveCursor(para, 0);
	}

	/** 
	 Sets a value indicating whether all lines of a paragraph are kept on the same
	 page.
	*/
	public void setKeepLines(boolean value)
	{
		this.getSettings().setBoolean(70, value);
	}

	/** 
	 Sets a value indicating whether the current paragraph will remain on the same page
	 as the following paragraph.
	*/
	public void setKeepNext(boolean value)
	{
		this.getSettings().setBoolean(60, value);
	}

	public TableNode beginTable()
	{
		this.tableStack.push(new TableState(this));
		TableState state = this.getTableState();
		if (state.state != 0)
		{
			throw new IllegalStateException("Cannot start a table in this state.");
		}
		if (!state.cursor.isAtStartOfBlock())
		{
			state.cursor.insertParagraph();
		}
		NodeCursor cursor = state.cursor;
		TableNode table = state.table = new TableNode(cursor.stru);
		cursor.getCurrentBlock().getParentNode().insertChildAt(table, cursor.getCurrentBlock(), false);
		state.state = 1;
		return state.table;
	}

	public final CellProperties getCurrentParaProps()
	{
		if (null != this.getTableState() && this.getTableState().state != 3)
		{
			return this.paraProps;
		}
		if (this.getCurrentBlock() != null && this.getCurrentBlock().isInCell())
		{
			return this.getCurrentBlock().getParentCell().properties;
		}
		return this.paraProps;
	}

	public final RowProperties currentCharProps()
	{
		if (null != this.getTableState() && this.getTableState().state == 1)
			return defaultCharProps;

		if (this.getCurrentBlock() != null && this.getCurrentBlock().isInCell())
		{
			return this.getCurrentBlock().getParentRow().state;
		}
		return defaultCharProps;
	}

	public final TableState getTableState()
	{
		if (tableStack.size() > 0)
			return tableStack.peek();
		return null;
	}

	public final Layout getLayoutState()
	{
		ElementContext para = this.getCurrentBlock();
		return para.paragraphFormat.copy();
	}

	public final DocumentNode getCurrentNode()
	{
		return this.currentNode;
	}

	public final void setCurrentNode(DocumentNode value)
	{
		this.currentNode = value;
		if (value != null)
		{
			this.currentParent = value.getParentNode();
		}
	}

	/** 
	 Returns the current paragraph.
	*/
	public ElementContext getCurrentBlock()
	{
		return (ElementContext) (isAtBlockLevel() ? this.insertionPoint() : this.insertionPoint().getAncestorOfType(8));
	}

	/** 
	 Returns the node before which new content is inserted.
	*/
	public final DocumentNode insertionPoint()
	{
		DocumentNode point = this.currentNode != null && this.currentNode.getParentNode() == null ? this.currentParent : this.currentNode;

		// A composite node resolves to its last child, or to the last child of its section body
		if (point != null && point.getPositionKind() == 2)
		{
			DocumentNode last = ((ParentNode) point).getLastChild();
			if (last == null)
				point = ((ShapeContainer) point.getAncestorOfType(2)).getBody().getLastChild();
			else
				point = last;
		}

		if (point == null)
		{
			point = stru.getLastSection().getBody().getLastChild();
		}
		return point;
	}

	public LineFormat getSettings()
	{
		if (this.tableProps == null)
		{
			this.tableProps = new LineFormat(this, this.stru);
		}
		return this.tableProps;
	}

	public ShapeSize getPageSetup()
	{
		if (this.styleProps == null)
		{
			this.styleProps = new ShapeSize(this);
		}
		return this.styleProps;
	}

	/** 
	 Returns a copy of the attributes of the current text run.
	*/
	public final TextFormat getCurrentRunContainerAttrs()
	{
		return this.currentRunContainer.copy();
	}

	/** 
	 Returns current layout props.
	*/
	public ParagraphStyle2 getLayoutProps()
	{
		return this.getCurrentBlock().getParagraphStyle();
	}

	public ShapeContainer getSectionNode()
	{
		return (ShapeContainer) this.getCurrentBlock().getStory().getParentNode();
	}

	/** 
	 Returns sections properties of the current section.
	*/
	public DrawingProperties getSectionProps()
	{
		return this.getSectionNode().getSectionProps();
	}

	/** 
	 Returns current list info.
	*/
	public ListItemMarker getListInfo()
	{
		return this.getCurrentBlock().getListFormat();
	}

	public final CellNode getCellView()
	{
		if (this.getCurrentBlock() == null)
		{
			return null;
		}
		return this.getCurrentBlock().getParentCell();
	}

	/** 
	 Sets the current run attributes, optionally as a copy.
	*/
	public final void setRunContainer(TextFormat attrs, boolean copy)
	{
		this.currentRunContainer = copy ? attrs.copy() : attrs;
	}

	/** 
	 Restores the previously saved run attributes.
	*/
	public final void popRunContainer()
	{
		if (this.getSavedRunContainers().size() > 0)
		{
			this.setRunContainer(this.getSavedRunContainers().pop(), false);
		}
	}

	// Stand-in: what the cursor flushes before a table row ends (TableBorderResolver.layoutTable, its one caller, which nothing calls); no file shows it, so nothing is done.
	public void flush()
	{
	}

	public final ObjectList<TextFormat> getSavedRunContainers()
	{
		if (this.savedRunContainers == null)
		{
			this.savedRunContainers = new ObjectList<TextFormat>();
		}
		return this.savedRunContainers;
	}


	public NodeCursor() {

		EditRange tmpDoc = new EditRange(true);

		LockedCounters counters = LockedCounters.INSTANCE;

		tmpDoc.timing.stop();
		Objects.requireNonNull(counters);
		ApiConfig.getStatus();

		this.setDocument(tmpDoc);


	}

	public NodeCursor(EditRange doc) {

		this.setDocument(doc);


	}

	/**
	 A cursor on the same document at the same insertion point as the given one, with its own copy of
	 the current run attributes (ShapeHolder keeps such a copy rather than the cursor itself).
	*/
	public NodeCursor(NodeCursor other) {
		this.setDocument(other.stru);
		this.setCurrentNode(other.getCurrentNode());
		this.currentParent = other.currentParent;
		this.setRunContainer(other.currentRunContainer, true);
	}

	public ElementContext insertParagraph() {
		this.getCurrentBlock();
		this.stru.beginUpdate();

		try {
			ParentNode def = new ElementContext(this.stru, this.getLayoutState(), this.getCurrentRunContainerAttrs());
			this.getCurrentBlock().getParentNode().insertChildAt(def, this.getCurrentBlock(), true);
			if (this.isAtBlockLevel()) {
				this.moveToNode(def);
			}
			else {
				def.moveChildRangeAfter(this.insertionPoint(), null, def.lastChild);
			}

		}
		finally {
			this.stru.endUpdate();
		}

		Objects.requireNonNull(this.stru);
		return this.getCurrentBlock();
	}

	public boolean isAtStartOfBlock() {
		for (DocumentNode n = this.getCurrentBlock().firstChild; n != null && n != this.insertionPoint(); n = n.nextSibling) {
			if (n.getNodeType() != 9 && n.getNodeType() != 10) {
				return false;
			}
		}
		return true;
	}

	public final boolean checkBreakAllowed(boolean includeSkipTOC) {
		boolean outsideMainStory = this.getCurrentBlock().getStory().storyType != 1;
		boolean isInTable = this.getTableState() != null;
		if (includeSkipTOC) {
			if (outsideMainStory) {
				throw new IllegalStateException("Cannot insert the requested break outside of the main story.");
			}
			if (isInTable) {
				throw new IllegalStateException("Cannot insert the requested break inside a table.");
			}
		}
		return includeSkipTOC || !outsideMainStory && !isInTable;
	}

	public boolean isAtBlockLevel()
	{
		return this.insertionPoint().getNodeType() == 8;
	}

	public final FormatState createTextRun(String text)
	{
		TextFormat runProps = this.getCurrentRunContainerAttrs();
		DocumentNode insertPoint = this.insertionPoint();
		ElementContext block = this.getCurrentBlock();
		FormatState n = new FormatState(block.getDocument(), text, runProps.copy());
		NodeUtil.insertInline(n, insertPoint, block, null, true);
		return n;
	}

	public final BlockFinder createFieldEnd(int fieldKind)
	{
		TextFormat runProps = this.getCurrentRunContainerAttrs();
		DocumentNode insertPoint = this.insertionPoint();
		ElementContext block = this.getCurrentBlock();
		BlockFinder n = new BlockFinder(block.getDocument(), runProps.copy(), fieldKind);
		NodeUtil.insertInline(n, insertPoint, block, null, true);
		return n;
	}

	public final FieldSeparator createFieldStart(int fieldKind)
	{
		TextFormat runProps = this.getCurrentRunContainerAttrs();
		DocumentNode insertPoint = this.insertionPoint();
		ElementContext block = this.getCurrentBlock();
		FieldSeparator n = new FieldSeparator(block.getDocument(), runProps.copy(), fieldKind);
		NodeUtil.insertInline(n, insertPoint, block, null, true);
		return n;
	}

	public final FieldSpec insertFieldCode(String fieldCode, boolean fieldCodeFull, String fieldValue, String fieldResult)
	{
		BlockFinder endRun = this.createFieldEnd(88);

		FieldCodeBuilder generator = new FieldCodeBuilder();
		generator.value = fieldValue == null ? "" : fieldValue;
		generator.result = fieldResult == null ? "" : fieldResult;

		if (fieldCodeFull)
		{
			generator.code = fieldCode == null ? "" : fieldCode;
		}
		else
		{
			generator.setName(FieldCodeUtil.getType(fieldCode));
			generator.setArguments(FieldCodeUtil.getSwitches(fieldCode));
		}

		this.createTextRun(generator.toString());
		FieldSeparator startRun = this.createFieldStart(88);
		return new FieldSpec(endRun, startRun, null);
	}

	public CellNode startCell()
	{
		if (this.getTableState() == null)
		{
			this.beginTable();
		}
		if (this.getTableState().state == 1)
		{
			TableState state = this.getTableState();
			if (state.state != 1)
			{
				throw new IllegalStateException("Cannot start a row in this state.");
			}
			ElementNode lastRow = state.table.getLastRow();
			RowProperties rowProps;
			if (lastRow != null)
			{
				rowProps = lastRow.state.copy();
				state.cursor.currentCharProps().copy().copyTo(rowProps, null);
			}
			else
			{
				rowProps = state.cursor.currentCharProps().copy();
			}
			ElementNode row = state.row = new ElementNode(state.cursor.stru, rowProps);
			state.table.appendChild(row);
			state.state = 2;
		}
		if (this.getTableState().state == 3)
		{
			this.getTableState().endCell();
		}
		TableState state = this.getTableState();
		if (state.state != 2)
		{
			throw new IllegalStateException("Cannot start a cell in this state.");
		}
		CellNode cell = new CellNode(state.cursor.stru, state.cursor.getCurrentParaProps().copy());
		ParentNode rowNode = state.row;
		rowNode.insertChildAt(cell, rowNode.lastChild, true);
		ElementContext para = new ElementContext(state.cursor.stru, state.cursor.getLayoutState(), state.cursor.getCurrentRunContainerAttrs());
		cell.insertChildAt(para, cell.lastChild, true);
		state.cursor.moveCursor(para, 0);
		state.state = 3;
		return cell;
	}

	public ElementNode endRow()
	{
		if (this.getTableState() == null)
		{
			throw new IllegalStateException("Cannot end a row while not building a table.");
		}
		ElementNode row = this.getTableState().endRow();
		LineFormat settings = this.tableProps;
		if (settings != null && settings.isHeadingFormat())
		{
			row.state.set(4520, Boolean.TRUE);
		}
		return row;
	}

	public TableNode endTable()
	{
		if (this.getTableState() == null)
		{
			throw new IllegalStateException("Cannot end a table while not building a table.");
		}
		TableState state = this.getTableState();
		if (state.state == 3)
		{
			state.endCell();
		}
		if (state.state == 2)
		{
			state.endRow();
		}
		if (state.state != 1)
		{
			throw new IllegalStateException("Cannot end a table in this state.");
		}
		ElementContext para = (ElementContext) state.table.nextSibling;
		state.cursor.moveCursor(para, 0);
		state.state = 0;
		TableNode table = state.table;
		state.table = null;
		this.tableStack.pop();
		return table;
	}

	public void moveToNode(DocumentNode node)
	{
		Objects.requireNonNull(node, "node");

		if (node.getDocument() != this.stru)
		{
			throw new IllegalArgumentException("The node belongs to a different document.");
		}

		if (node.getParentNode() == null)
		{
			throw new IllegalArgumentException("Parent cannot be null.");
		}

		if (node.getNodeType() == 8 || node.getPositionKind() == 6)
		{
			this.currentNode = node;
			this.currentParent = node.getParentNode();
		}
		else if (NodeUtil.needsAdjacentParagraph(node))
		{
			// Move into the paragraph next to the node

			ElementContext firstCellPara;

			if ((firstCellPara = NodeUtil.findAdjacentParagraph(node)) == null)
			{
				throw new IllegalStateException("There is no paragraph next to the specified node.");
			}
			this.setCurrentNode(firstCellPara.hasChildren() ? firstCellPara.firstChild : firstCellPara);
		}
		else
		{
			// A composite block moves to its first paragraph

			if (!node.isComposite() || node.getPositionKind() != 3)
			{
				throw new IllegalStateException("The node must be a block or an inline.");
			}

			DocumentNode para = ((ParentNode) node).findChild(8, 0, true);
			if (para == null)
			{
				throw new IllegalStateException("The block level node doesn't contain paragraph.");
			}
			this.currentNode = para;
			this.currentParent = para.getParentNode();
		}

		if (this.isAtBlockLevel())
		{
			this.setRunContainer(this.getCurrentBlock().markFormat, true);
		}
		else
		{
			// Take the attributes of the nearest text node

			boolean r = false;
			DocumentNode n = this.insertionPoint();

			// Search backwards first, then forwards

			if (!(n instanceof TextChunk))
			{
				while (null != n && !(n instanceof TextChunk))
				{
					n = n.previousSibling;
				}
			}

			if (n == null)
			{
				n = this.insertionPoint();
				while (null != n && !(n instanceof TextChunk))
				{
					n = n.nextSibling;
				}
			}

			r = n != null;

			if (r)
			{
				TextChunk textNode = (TextChunk) n;
				this.setRunContainer(textNode.properties, true);
			}
			else
			{
				this.setRunContainer(this.getCurrentBlock().markFormat, true);
			}
		}

	}

	public final void moveToPosition(ElementContext para, DocumentNode position)
	{
		if (position != null)
		{
			this.moveToNode(position);
		}
		else
		{
			this.moveToNode(para);
		}
	}

	public final void moveCursor(ElementContext para, int cursorMove)
	{
		if (cursorMove == 0)
		{
			DocumentNode pos = para.firstChild;
			this.moveToPosition(para, pos);
		}
		else if (cursorMove == -1)
		{
			this.moveToNode(para);
		}
	}

	public AlignmentHandlerBase createField(String fieldCode)
	{
		AlignmentHandlerBase field = NodeUtil.insertField
		(
			fieldCode, null,
			this.getCurrentRunContainerAttrs(),
			this.insertionPoint(),
			this.getCurrentBlock(),
			null,
			true
		);

		if (field.isUpdating())
		{
			throw new IllegalStateException("The field is being updated already.");
		}
		FieldUpdater.update(field, null);
		return field;
	}

	public AlignmentHandlerBase createFieldWithValue(String fieldCode, String fieldValue)
	{
		AlignmentHandlerBase field = NodeUtil.insertField
		(
			fieldCode, fieldValue,
			this.getCurrentRunContainerAttrs(),
			this.insertionPoint(),
			this.getCurrentBlock(),
			null,
			true
		);

		return field;
	}

	public final void writeBreak(int breakType, boolean skipTOC)
	{
		switch (breakType)
		{
			case 0:
				this.insertParagraph();
				break;

			case 1:
				if (this.checkBreakAllowed(skipTOC))
				{
					this.appendTextRun(Constants.PAGE_BREAK);
				}
				break;

			case 2:
				if (this.checkBreakAllowed(skipTOC))
				{
					this.appendTextRun(Constants.COLUMN_BREAK);
				}
				break;

			case 3:
				if (this.checkBreakAllowed(skipTOC))
				{
					this.insertSectionBreak(0);
				}
				break;

			case 4:
				if (this.checkBreakAllowed(skipTOC))
				{
					this.insertSectionBreak(1);
				}
				break;

			case 5:
				if (this.checkBreakAllowed(skipTOC))
				{
					this.insertSectionBreak(2);
				}
				break;

			case 6:
				if (this.checkBreakAllowed(skipTOC))
				{
					this.insertSectionBreak(3);
				}
				break;

			case 7:
				if (this.checkBreakAllowed(skipTOC))
				{
					this.insertSectionBreak(4);
				}
				break;

			case 8:
				this.appendTextRun(Constants.LINE_BREAK);
				break;

			default:
				if (skipTOC)
				{
					throw new IllegalStateException("Unknown break type.");
				}
				break;
		}

	}

	public final ElementContext createCommentRange(DocumentNode start)
	{
		ElementContext range = new ElementContext(this.stru, new Layout(), this.getCurrentRunContainerAttrs());
		start.getParentNode().insertChildAt(range, start, false);

		return range;
	}

	public final ContainerShape addImage(OutputSink imageStream)
	{
		Objects.requireNonNull(imageStream, "stream");

		return this.createImage(CharUtil.readAll(imageStream), 2, 0.0, 2, 0.0, -1.0, -1.0, 0);
	}

	public ContainerShape addImageBytes(byte[] imageBytes)
	{
		return this.createImage(imageBytes, 2, 0.0, 2, 0.0, -1.0, -1.0, 0);
	}

	public ContainerShape createImage(byte[] imageBytes, int horizontalRelativeTo, double left, int verticalRelativeTo, double top, double width, double height, int wrapType)
	{
		byte[] storedBytes = imageBytes;
		Objects.requireNonNull(imageBytes, "imageBytes");

		int version = this.stru.settings.compatibility.compatVersion;
		ContainerShape shape;
		if (version <= 12 && version != 0)
		{
			shape = new ContainerShape(this.stru, 75);
		}
		else
		{
			shape = new ContainerShape(this.stru, (byte) 0);
			PictureShapeProperties imageShape = new PictureShapeProperties();

			imageShape.geometry = GeometryPresets.get("rect");
			imageShape.picture = new PictureElement();
			HeadingBlock blipFill = new HeadingBlock();
			blipFill.reference = new ImageReference(this.stru.createId(), "");
			blipFill.properties = new PictureProperties();
			imageShape.fill = blipFill;
			shape.setShapeType(75);
			shape.setContainer(imageShape);
		}

		shape.runFormat = this.getCurrentRunContainerAttrs();

		if (shape.getImageData().store.isLoadable(imageBytes))
		{
			ShapeImageData imgData = shape.getImageData();
			Dimension2 size = new Dimension2(this.getSectionProps().getPageWidth(), this.getSectionProps().getPageHeight());
			storedBytes = imgData.store.transcode(imageBytes, size);
		}

		shape.getImageData().store.setBytes(storedBytes);

		shape.propertyMap.set(912, (Integer) horizontalRelativeTo);
		shape.propertyMap.set(4129, (Double) left);
		shape.propertyMap.set(914, (Integer) verticalRelativeTo);
		shape.propertyMap.set(4130, (Double) top);
		shape.propertyMap.set(4097, (Integer) wrapType);

		shape.setInline(true);

		this.insertNode(shape);
		shape.setSize(width, height);

		return shape;
	}

	public void insertNode(DocumentNode n)
	{
		// A table without a started row is closed before anything else is inserted
		if (this.getTableState() != null && this.getTableState().state == 1)
		{
			this.endTable();
		}

		if (this.isAtBlockLevel())
		{
			ParentNode currentBlock = this.getCurrentBlock();
			currentBlock.insertChildAt(n, currentBlock.lastChild, true);
		}
		else
		{
			DocumentNode insPoint = this.insertionPoint();
			insPoint.getParentNode().insertChildAt(n, insPoint, false);
		}
	}

	public final FormatState appendTextRun(String text)
	{
		FormatState n = new FormatState(this.stru, text, this.getCurrentRunContainerAttrs());

		this.insertNode(n);

		return n;
	}

	public final void writeText(String text, boolean skipTOC)
	{
		Objects.requireNonNull(text, "text");

		long[] masks = CharTable.MASKS;
		StringBuilder builder = new StringBuilder(text);
		BitArrays.replace(builder, Constants.CRLF, Constants.PARAGRAPH_MARK);
		BitArrays.replace(builder, Constants.LF, Constants.PARAGRAPH_MARK);
		text = builder.toString();

		for (int pos = 0;pos<=text.length(); )
		{
			int idx2 = text.indexOf(0xD, pos);    /* Carriage Return */
			if (idx2 != -1)
			{
				int len = idx2 - pos;
				if (len > 0)
				{
					this.appendRawText(text.substring(pos, len + pos));
				}
				switch (this.pendingBreakType)
				{
					case 0:
					{
						this.insertParagraph();
						break;
					}
					case 1:
					{
						this.appendTextRun(Constants.BREAK_REPLACEMENT);
						break;
					}
					default:
						throw new IllegalArgumentException();
				}
				pos = idx2 + 1;
			}
			else
			{
				int len = text.length() - pos;
				if (len > 0)
				{
					this.appendRawText(text.substring(pos, len + pos));
				}
				if (skipTOC)
				{
					this.insertParagraph();
				}
				break;
			}
		}
	}

	public final void appendRawText(String text)
	{
		boolean globalRtl = this.getSettings().isRightToLeft();

		// Perform fast-check by default
		boolean requiresBidi = false;

		for (int i = 0;i<text.length();i++)
		{
			int dir = BidiClass.typeOf(text.charAt(i));

			// Split into runs when a character goes against the base direction
			if (globalRtl && dir == 0 || !globalRtl && (dir == 1 || dir == 2))
			{
				requiresBidi = true;
				break;
			}
		}

		if (requiresBidi)
		{
			BidiResolver tokenizer = new BidiResolver(text, this.getLayoutProps().isRightToLeft() ? 1 : 0, null);

			for (final app.codec.TextRun run : tokenizer.computeRuns(this.getLayoutProps().isRightToLeft()))
			{
				ColorValue2 locV = ColorValue2.fromBoolean(run.isRightToLeft());

				TextFormat newAttr = this.getCurrentRunContainerAttrs();
				newAttr.set(265, locV);

				if (run.isRightToLeft())
				{
					newAttr.set(340, 1037);
				}

				// Apply current attributes to the new run
				this.insertNode(new FormatState(this.stru, run.text, newAttr));
			}
		}
		else
		{
			this.insertNode(new FormatState(this.stru, text, this.getCurrentRunContainerAttrs()));
		}
	}

	public void insertText(String text)
	{
		boolean insertionPointInStructuredDocumentTagWithPlainTextContent;
		switch (this.insertionPoint().getParentNode().getNodeType())
		{
			case 28:

				switch (((ContentControl) this.insertionPoint().getParentNode()).getSdtType())
				{
					case 5:
					case 6:
					case 12:
					{
						insertionPointInStructuredDocumentTagWithPlainTextContent = true;
						break;
					}

					case 4:
					case 13:
					{
						throw new IllegalStateException("Can not insert text into this StructuredDocumentTag.");
					}
					default:
					{
						insertionPointInStructuredDocumentTagWithPlainTextContent = false;
						break;
					}
				}
				break;
			default:
				insertionPointInStructuredDocumentTagWithPlainTextContent = false;
				break;
		}

		if (insertionPointInStructuredDocumentTagWithPlainTextContent)
		{
			// Build the content in a scratch document and insert its text without breaks
			NodeCursor tmpCursor = new NodeCursor();
			tmpCursor.insertText(text);

			String allRawContactTextInsideStructuredDocumentTag = tmpCursor.stru.exportToFormat(70);

			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < allRawContactTextInsideStructuredDocumentTag.length(); i++)
			{
				char c = allRawContactTextInsideStructuredDocumentTag.charAt(i);
				switch (c)
				{
					case '\u000b':
					case '\n':
					case '\f':
					case '\r':
						break;

					default:
						sb.append(c);
						break;
				}
			}
			allRawContactTextInsideStructuredDocumentTag = sb.toString();

			this.writeText(allRawContactTextInsideStructuredDocumentTag, false);
		}
		else
		{
			TextInserter inserter = new TextInserter(text, null, this);
			inserter.insert();
		}
	}

	public final FieldEnd createControl(int type, boolean dontProduceElementIfText)
	{
		return NodeUtil.insertControl(type, dontProduceElementIfText, this.getCurrentRunContainerAttrs(), this.insertionPoint(), this.getCurrentBlock(), null);
	}

	public final void insertBreak(int type)
	{
		this.checkBreakAllowed(true);
		this.insertSectionBreak(type);
	}

	public final void insertSectionBreak(int type)
	{
		this.insertParagraph();

		EditRange doc = this.stru;
		doc.beginUpdate();
		try
		{
			AttributeMap sectionAttrs = this.getSectionNode().attributes.copy();

			ShapeContainer sepxNode = new ShapeContainer(this.stru, sectionAttrs);
			sepxNode.attributes.setInt(2030, type);
			BodyNode firstSectionMark = new BodyNode(this.stru);
			sepxNode.insertChildAt(firstSectionMark, sepxNode.lastChild, true);
			this.stru.insertChildAt(sepxNode, this.getSectionNode(), true);
			sepxNode.getBody().moveChildRangeAfter(this.getCurrentBlock(), null, sepxNode.getBody().lastChild);
		}
		finally
		{
			doc.endUpdate();
		}
	}

	public DocumentNode getInlineNode()
	{
		if (this.isAtBlockLevel())
		{
			return null;
		}
		return this.insertionPoint();
	}

	@Override
	@Deprecated
	public void setRunAttr(int key, Object value)
	{
		this.currentRunContainer.set(key, value);
		if (this.isAtBlockLevel() || this.getCurrentBlock().isEmptyParagraph())
		{
			this.getCurrentBlock().markFormat.set(key, value);
		}
	}

	@Override
	@Deprecated
	public void resetRowFormatting()
	{
		this.currentCharProps().clear();
		RowProperties.createDefault().copyTo(this.currentCharProps(), null);
	}

	@Deprecated
	public void clearRowFormatting()
	{
		this.currentCharProps().clear();
	}

	@Override
	@Deprecated
	public Object getRowAttr(int key)
	{
		RowProperties props = this.currentCharProps();
		Object value = props.getDirect(key);
		return value == null ? props.getInherited(key) : value;
	}

	@Override
	@Deprecated
	public void removeRunAttr(int key)
	{
		TextFormat attrs = this.currentRunContainer;
		attrs.ensureWritable();
		int index = attrs.indexOfKey(key);
		if (index >= 0)
		{
			attrs.removeEntry(index);
		}
	}

	@Override
	@Deprecated
	public void setCellAttr(int key, Object value)
	{
		OwnedAttribute owned = (OwnedAttribute) (OwnedAttribute.class.isInstance(value) ? value : null);
		if (owned != null)
		{
			owned.owner = this.getCellView() != null ? this.getCellView().getShapeSize() : this.getPageSetup();
		}
		this.getCurrentParaProps().set(key, value);
	}

	@Override
	@Deprecated
	public void clearRunAttrs()
	{
		this.currentRunContainer.clear();
		if (this.isAtBlockLevel() || this.getCurrentBlock().isEmptyParagraph())
		{
			this.getCurrentBlock().markFormat.clear();
		}
	}

	@Override
	@Deprecated
	public Object getInheritedCellAttr(int key)
	{
		return this.getCurrentParaProps().getInherited(key);
	}

	@Override
	@Deprecated
	public void clearCellAttrs()
	{
		this.getCurrentParaProps().clear();
	}

	@Override
	@Deprecated
	public Object getDirectCellAttr(int key)
	{
		return this.getCurrentParaProps().getDirect(key);
	}

	@Override
	@Deprecated
	public Object getDirectRowAttr(int key)
	{
		return this.currentCharProps().getDirect(key);
	}

	@Override
	@Deprecated
	public Object getParagraphAttr(int key)
	{
		Object value = this.getSettings().getAttributes().getValue(key, false);
		if (value != null)
		{
			return value;
		}
		return this.getLayoutProps().getStyleAttributes().getValue(key, true);
	}

	@Override
	@Deprecated
	public Object getDirectRunAttr(int key)
	{
		return this.currentRunContainer.getDirect(key);
	}

	@Override
	@Deprecated
	public Object getInheritedRowAttr(int key)
	{
		return this.currentCharProps().getInherited(key);
	}

	@Override
	@Deprecated
	public void setRowAttr(int key, Object value)
	{
		this.currentCharProps().set(key, value);
	}

}
