package app.layout;
import app.util.BitmapUtils;

import app.codec.MessageFormatter;
import app.codec.StringUtil;
import app.util.BitmapUtils;
import java.util.Objects;

/**
 * Writes the frames, text boxes and lists that surround framed paragraphs.
 */
public final class FrameWriter {

	public OdtExportContext context;

	public ElementContext currentShape;

	public StyleNames shapeWriter;

	public FrameWriter(OdtExportContext context) {
		super();
		this.context = context;
		this.shapeWriter = new StyleNames(this.context);
	}

	public static boolean continuesFrame(ElementContext shape, DocumentNode previous) {
		if (previous instanceof ElementContext) {
			ElementContext right = (ElementContext) previous;
			int textAnchor = right.paragraphFormat.isSet(1450) || right.paragraphFormat.isSet(1440) ? 1 : 0;
			boolean textWrap = right.isInCell() || shape.getOutermostAncestor() instanceof Shape;
			return OdtExportContext.isInFrame(shape) == false && isFloating(right) == false
					&& (right.getNextNonBlank() instanceof ElementContext) && textWrap == false && textAnchor != 0;
		}

		return false;
	}

	public static boolean isFloating(ElementContext shape) {
		if (shape.childNodes().getCount() == 1) {
			DocumentNode subshape = shape.childNodes().getNode(0);
			return subshape instanceof Shape;
		}
		return false;
	}

	public static ElementContext findAnchorShape(ElementContext shape) {
		ParentNode next = shape.getNextComposite();
		ElementContext successor = (ElementContext) (next instanceof ElementContext ? next : null);
		boolean suppressStart = (shape.isLastChild()) || (successor != null && isDetachedFrame(successor));
		if (suppressStart) {
			return null;
		}
		ParentNode start = shape.hasParentCell() ? shape.getParentCell() : shape;
		ParentNode block = start.getNextComposite();
		// Walk the following cells up to the next table and take the first list item.
		while (block != null && (block instanceof TableNode) == false) {
			ElementContext candidate = (ElementContext) (block instanceof ElementContext ? block : null);
			if (candidate != null && candidate.isListItem()) {
				return candidate;
			}
			block = block.getNextComposite();
			if ((block instanceof ElementContext) == false) {
				block = null;
			}
		}
		return null;
	}

	public static boolean hasNoWrap(ElementContext shape) {
		boolean match = false;
		DocumentNode first = shape.firstChild;
		if (first != null) {
			match = first.getNodeType() == 22 && Utils.isAnchorNode((BlockFinder) first);
		}
		if (match == false) {
			ChildList body = new ChildList<>(shape, 24, false);
			ElementIterator i = new ElementIterator<>(body);
			loop: while (i.hasNext()) {
				BookmarkStart bookmark = (BookmarkStart) i.next();
				if (Utils.isAnchorNode(bookmark)
						&& (bookmark.isLastChild() == false && bookmark.isCollapsed() || shape.childNodes().getCount() == 1)) {
					match = true;
					break loop;
				}
			}
		}

		return match;
	}

	public final boolean needsFrame(ElementContext shape) {
		ElementContext prevshape = (ElementContext) (this.context.previousNode instanceof ElementContext ? this.context.previousNode : null);
		return shape.getOutermostAncestor() instanceof Shape || shape.isInCell()
				|| OdtExportContext.isInFrame(shape)
				|| prevshape == null || OdtExportContext.isInFrame(prevshape) == false;
	}

	public final boolean hasMarker(ElementContext shape, char type) {
		if (hasAnchorChar(shape, type)) {
			return true;
		}
		ElementContext last = this.context.previousCell;
		FormatState run;
		String text;
		char marker;
		if (last != null && last.getRuns().getCount() > 0 && (run = last.getLastRun()) != null
				&& StringUtil.isNotEmpty(text = run.text)) {
			marker = text.charAt(text.length() - 1);
		}
		else {
			marker = '\0';
		}
		return marker == type && this.context.suppressBreaks == false && last.lastChild == last.getLastRun()
				&& hasAnchorChar(this.context.previousCell, type) == false;
	}

	public final boolean hasAnchorChar(ElementContext shape, char type) {
		String text;
		char anchor;
		if (shape != null && shape.getFirstRun() != null && StringUtil.isNotEmpty(text = shape.getFirstRun().text)) {
			anchor = text.charAt(0);
		}
		else {
			anchor = '\0';
		}
		return anchor == type && this.context.suppressBreaks == false && shape.firstChild == shape.getFirstRun();
	}

	public final ElementContext getLastShape() {
		if (this.context.lists.size() > 0) {
			ListHistory shapes = this.context.lists;
			return shapes.items.get(shapes.size() - 1);
		}
		return null;
	}

	public final int writeCellEnd(ElementContext shape) {
		if (this.context.isWritingContent()) {
			boolean shapeInList = OdtExportContext.isInFrame(shape);
			boolean shapeInFrame = isWrappedFrame(shape,
					(ElementContext) (shape.getNextNonBlank() instanceof ElementContext ? shape.getNextNonBlank() : null));
			if (isStandalone(shape, shape) == false || (shapeInList && continuesFrame(shape, shape))) {
				OdfXmlWriter writer = this.context.writer;
				this.context.getElementName(shape);
				writer.endElement(false);

				if (isWritable(shape)) {
					OdfXmlWriter listWriter = this.context.writer;

					int lvl1 = shape.getListFormat().getLevel();
					int lvl2 = getClosingDepth(shape,
							(ElementContext) (shape.getNextNonBlank() instanceof ElementContext ? shape.getNextNonBlank() : null),
							findAnchorShape(shape));

					int listid1 = shape.getListFormat().getListId();
					ElementContext nextShape = (ElementContext) (shape.getNextNonBlank() instanceof ElementContext ? shape.getNextNonBlank() : null);
					ElementContext listShape = findAnchorShape(shape);
					int listid3 = listShape == null ? -1 : listShape.getListFormat().getListId();
					boolean sameList = nextShape != null && nextShape.isListItem() && listid3 == listid1
							&& (shape.getNextComposite() instanceof TableNode == false)
							&& ((shape.isInCell() && shape.getNextNonBlank() == null) == false)
							&& (breaksList(shape, nextShape) == false);
					if (sameList == false) {
						listWriter.endElement(false);
						listWriter.endElement(false);
					}

					int listid0 = shape.getListFormat().getListId();
					int lvl3 = shape.getListFormat().getLevel();
					ElementContext nextShape2 = (ElementContext) (shape.getNextNonBlank() instanceof ElementContext ? shape.getNextNonBlank() : null);
					ElementContext listshape2 = findAnchorShape(shape);
					int listid4 = listshape2 != null ? listshape2.getListFormat().getListId() : -1;
					int lvl4 = getClosingDepth(shape, nextShape2, listshape2);

					sameList = nextShape2 != null && nextShape2.isListItem() && listid4 == listid0 && lvl3 >= lvl4
							&& (shape.isInCell() && shape.getNextNonBlank() == null) == false
							&& breaksList(shape, nextShape2) == false;
					if (sameList) {
						listWriter.endElement(false);
					}

					while (lvl1 > lvl2) {
						listWriter.endElement(false);
						listWriter.endElement(false);
						lvl1--;
					}

					BitmapUtils.addItem(this.context.lists.items, shape);
				}

				if (shapeInFrame) {
					this.context.writer.endElement(false);
					this.context.writer.endElement(false);

					if (findParentFrame(shape) == shape) {
						OdfXmlWriter frameWriter = this.context.writer;
						this.context.getElementName(shape);
						frameWriter.endElement(false);
					}
					else {
						boolean closeFrame = true;
						if (shape.hasFrameProperties() == false) {
							if (shape.getNextNonBlank().getNodeType() == 8) {
								DocumentNode next = shape.getNextNonBlank();
								if (isDetachedFrame((ElementContext) (next instanceof ElementContext ? next : null)) == false) {
									closeFrame = false;
								}
							}
							else {
								closeFrame = false;
							}
						}
						if (closeFrame) {
							ElementContext frameShape = this.currentShape;
							if (frameShape != null) {
								OdfXmlWriter frameWriter = this.context.writer;
								this.context.getElementName(frameShape);
								frameWriter.endElement(false);
							}
						}
					}
				}
			}
		}

		this.context.previousCell = shape;
		this.context.finishCell(shape, shape.getEndFormat());
		return 0;
	}

	public final int writeCellStart(ElementContext shape) {
		DocumentNode previous = this.context.previousNode;
		if (previous != null && MathUtil.isBlankNode(previous)) {
			previous = previous.getPrevNonBlank();
		}

		if (isStandalone(shape, previous) == false && hasNoWrap(shape) == false) {
			OdfXmlWriter writer = this.context.writer;
			boolean isPageBreak = hasMarker(shape, '\f');
			boolean isSectionBreak = hasMarker(shape, '\u000e');

			int i = 0;

			if ((isPageBreak || isSectionBreak) && this.context.previousNode == null) {
				i++;
			}

			ElementContext right = (ElementContext) (previous instanceof ElementContext ? previous : null);

			boolean isWrappedFrame = isWrappedFrame(shape, right);
			if (this.context.isWritingStyles()) {
				if (isWrappedFrame) {
					ElementContext frameShape = findParentFrame(shape);
					this.currentShape = frameShape;
					if (frameShape != null) {
						if (i > 0) {
							this.shapeWriter.writeParagraphStyle(frameShape, false, false);
						}
						this.shapeWriter.writeParagraphStyle(frameShape, isPageBreak, isSectionBreak);
					}

					// <style:graphic-properties draw:stroke="none" draw:fill="none" ... />
					StyleNames styles = this.shapeWriter;
					OdfXmlWriter styleWriter = styles.exporter.writer;
					Layout p1 = shape.paragraphFormat;
					styles.startStyle(styles.getGraphicStyleName(), "graphic", "Standard");
					{
						styleWriter.startElement("style:graphic-properties");
						styleWriter.writeAttribute("draw:stroke", "none");
						styleWriter.writeAttribute("draw:fill", "none");

						styleWriter.writeAttribute("fo:border-top", "none");
						styleWriter.writeAttribute("fo:border-bottom", "none");
						styleWriter.writeAttribute("fo:border-left", "none");
						styleWriter.writeAttribute("fo:border-right", "none");

						styleWriter.writeAttribute("style:horizontal-pos", Constants.horizontalPosition(p1.getHorizontalPosition()));
						styleWriter.writeAttribute("style:horizontal-rel", Constants.horizontalRelations.lookup(p1.getHorizontalAnchor(), "paragraph"));
						styleWriter.writeAttribute("style:vertical-pos", Constants.verticalPositions.lookup(p1.getVerticalPosition(), "from-top"));
						styleWriter.writeAttribute("style:vertical-rel", Constants.verticalRelation(p1.getVerticalAnchor()));
						styleWriter.writeAttribute("style:flow-with-text", "false");
						if (p1.getWrapType() == 1) {
							styleWriter.writeAttribute("style:wrap", "none");
						}
						styleWriter.writeAttribute("fo:wrap-option", "no-wrap");
						styleWriter.writeAttribute("draw:auto-grow-height", "true");
						styleWriter.writeAttribute("draw:auto-grow-width", "true");
						styleWriter.endElement(false);
					}
					styles.exporter.writer.endElement(false);
				}

				if (needsFrame(shape)) {
					if (i > 0) {
						this.shapeWriter.writeParagraphStyle(shape, false, false);
					}
					this.shapeWriter.writeParagraphStyle(shape, isPageBreak, isSectionBreak);
				}
			}
			else if (this.context.isWritingContent()) {
				if (isWrappedFrame) {
					OdfXmlWriter frameWriter = this.context.writer;
					Layout p2 = shape.paragraphFormat;
					ElementContext currentShape = findParentFrame(shape);
					this.currentShape = currentShape;
					if (currentShape != null) {
						frameWriter.startElement(this.context.getElementName(currentShape));
						frameWriter.writeAttribute("text:style-name", this.shapeWriter.getParagraphStyleName());
					}

					frameWriter.startElement("draw:frame");
					frameWriter.writeAttribute("svg:x", this.context.toLength(p2.getLeft()));
					frameWriter.writeAttribute("svg:y", this.context.toLength(p2.getTop()));
					if (p2.hasValue(1310) && p2.getWidth() != 0) {
						frameWriter.writeAttribute("svg:width", this.context.toLength(p2.getWidth()));
					}
					if (p2.hasValue(1430)) {
						if (p2.getHeightRule() == 1) {
							frameWriter.writeAttribute("svg:height", this.context.toLength(p2.getHeight()));
						}
					}
					else if (p2.getHeightRule() != 2) {
						frameWriter.writeAttribute("svg:height", this.context.toLength(1440));
					}

					frameWriter.writeAttribute("draw:style-name", this.shapeWriter.getGraphicStyleName());
					{
						boolean anchor = p2.getVerticalAnchor() == 1 && p2.getHorizontalAnchor() == 1;
						frameWriter.writeAttribute("text:anchor-type", anchor ? "page" : "char");
					}

					frameWriter.writeAttribute("draw:z-index", "0");

					frameWriter.startElement("draw:text-box");
					if (p2.hasValue(1430) && p2.getHeightRule() != 1) {
						frameWriter.writeAttribute("fo:min-height", this.context.toLength(p2.getHeight()));
					}
					if ((p2.hasValue(1310) && p2.getWidth() != 0) == false) {
						this.context.beginAutoWidth();
						frameWriter.writeAttribute("fo:min-width", "0cm");
					}
				}

				// text-box
				if (needsFrame(shape)) {
					this.context.counter = 0;
				}

				String startAtId = this.context.getElementName(shape);
				if (i > 0) {
					this.context.openParagraph(shape, startAtId);
					writer.endElement(false);
				}

				if (isWritable(shape)) {
					OdfXmlWriter writer2 = this.context.writer;
					int lvl1 = shape.getListFormat().getLevel();
					int lvl2 = getListDepth(shape, this.context.previousCell, getLastShape());

					int listid1 = shape.getListFormat().getListId();
					ElementContext previousShape = (ElementContext) (this.context.previousNode instanceof ElementContext ? this.context.previousNode : null);
					ElementContext listshape = getLastShape();
					int listid3 = listshape == null ? -1 : listshape.getListFormat().getListId();
					boolean firstNode = (shape.isInCell() || shape.getParentNode() instanceof InlineContainer)
							&& shape.getPreviousNonBlank() == null;
					boolean sameList = previousShape != null && previousShape.isListItem() && listid3 == listid1
							&& firstNode == false;
					if (sameList == false) {
						Objects.requireNonNull(this.context.getListStyles());
						writer2.startElement("text:list");
						writer2.writeAttribute("text:style-name", MessageFormatter.format("LS{0}", shape.getListFormat().getList().index));
						writer2.writeAttribute("xml:id", listName(this.context.lists.size()));
						String refid = null;
						if (shape.getLevel(false).getKind() != 23) {
							ListHistory shapes = this.context.lists;
							for (int j = 0; j < shapes.size(); j++) {
								ElementContext item2 = shapes.items.get(j);
								if (item2.isListItem() && shape.getListFormat().getListId() == item2.getListFormat().getListId()) {
									Objects.requireNonNull(this.context.getListStyles());
									refid = listName(j);
									break;
								}
							}
						}
						if (StringUtil.isNotEmpty(refid)) {
							writer2.writeAttribute("text:continue-list", refid);
						}
						writer2.startElement("text:list-item");
					}

					int listid = shape.getListFormat().getListId();
					int lvl3 = shape.getListFormat().getLevel();
					ElementContext previousShape2 = (ElementContext) (this.context.previousNode instanceof ElementContext ? this.context.previousNode : null);
					ElementContext listshape2 = getLastShape();
					int listid2 = listshape2 != null ? listshape2.getListFormat().getListId() : -1;
					int lvl4 = getListDepth(shape, previousShape2, listshape2);
					firstNode = shape.isInCell() && shape.getPreviousNonBlank() == null;
					sameList = previousShape2 != null && previousShape2.isListItem() && listid2 == listid && lvl3 <= lvl4
							&& firstNode == false;
					if (sameList) {
						writer2.startElement("text:list-item");
					}

					while (lvl1 > lvl2) {
						writer2.startElement("text:list");
						writer2.startElement("text:list-item");
						lvl1--;
					}
				}

				if (needsFrame(shape)) {
					this.context.openParagraph(shape, startAtId);
				}
			}
		}

		return 0;
	}

	public final boolean breaksList(ElementContext shape, ElementContext nextCell) {
		return (isDetachedFrame(nextCell) || shape.hasFrameProperties()) && this.context.options.listStyle != null;
	}

	public static boolean sharesList(ElementContext shape, ElementContext nextCell) {
		return shape.hasParentCell() || nextCell.startsNewList() || shape.hasFrameProperties();
	}

	public final boolean isListLike(ElementContext shape) {
		return (isDetachedFrame(shape) || shape.hasFrameProperties()) && this.context.options.listStyle != null;
	}

	public final int getClosingDepth(ElementContext shape, ElementContext nextCell, ElementContext listShape) {
		boolean sameList = listShape == null || (nextCell != null
				&& (nextCell.isListItem() == false || sharesList(shape, nextCell) || isListLike(shape) || isInlineObject(shape)));
		return sameList ? 0 : listShape.getListFormat().getLevel();
	}

	public static boolean isInlineObject(ElementContext shape) {
		return shape.getParentNode() instanceof InlineContainer && shape.getPreviousNonBlank() == null;
	}

	public static boolean isDetachedFrame(ElementContext shape) {
		return shape.hasFrameProperties() && shape.isInlineFrame() == false && shape.isAnchoredFrame() == false
				&& shape.getParagraphStyle().hasFrameProperties() == false;
	}

	public static boolean hasSingleLayoutChild(ElementContext shape) {
		ChildList body = shape.childNodes();
		return (body.getCount() == 1 && body.getNode(0) instanceof Shape
				&& ((Shape) body.getNode(0)).isVisible());
	}

	public final boolean isStandalone(ElementContext shape, DocumentNode previous) {
		if (this.context.exportMode == 6) {
			return true;
		}

		Shape parent = (Shape) (shape.getParentNode() instanceof Shape ? shape.getParentNode()
				: null);
		if (parent != null && parent.getParentNode() instanceof GroupShape
				&& shape.getPreviousNonBlank() == null && shape.getNextNonBlank() == null && hasSingleLayoutChild(shape)
				&& hasSingleLayoutChild(shape)) {
			return true;
		}

		if (shape.isVisible() == false && this.context.skipsHidden()) {
			return true;
		}

		if (isDetachedFrame(shape)) {
			return true;
		}

		return continuesFrame(shape, previous);
	}

	public final int getListDepth(ElementContext shape, ElementContext nextCell, ElementContext listShape) {
		boolean sameList = listShape == null || (nextCell != null
				&& (nextCell.isListItem() == false || nextCell.isListRestart() || sharesList(nextCell, shape) || isListLike(nextCell)
						|| isInlineObject(shape)));
		return sameList ? 0 : listShape.getListFormat().getLevel();
	}

	public static String listName(int index) {
		return index != -1 ? MessageFormatter.format("list{0}", index) : null;
	}

	public final boolean isWritable(ElementContext shape) {
		return shape.isListItem() && (shape.getParentNode() instanceof NoteNode) == false
				&& this.context.listsDisabled == false;
	}

	public static boolean isWrappedFrame(ElementContext shape, ElementContext nextCell) {
		return OdtExportContext.isInFrame(shape) && (nextCell == null || (OdtExportContext.isInFrame(nextCell) == false)
				|| shape.paragraphFormat.isSameFrame(nextCell.paragraphFormat) == false || isDetachedFrame(nextCell));
	}

	public final ElementContext findParentFrame(ElementContext shape) {
		ElementContext previousShape = (ElementContext) (this.context.previousNode instanceof ElementContext ? this.context.previousNode : null);
		if ((previousShape != null && OdtExportContext.isInFrame(previousShape)) && isFloating(shape) == false) {
			return null;
		}
		DocumentNode next = shape.getNextNonBlank();
		ElementContext nextCell = (ElementContext) (next instanceof ElementContext ? next : null);
		while (true) {
			if (nextCell == null) {
				return shape;
			}
			if (OdtExportContext.isInFrame(nextCell) == false) {
				if (isDetachedFrame(nextCell)) {
					return shape;
				}
				return nextCell;
			}
			next = nextCell.getNextNonBlank();
			nextCell = (ElementContext) (next instanceof ElementContext ? next : null);
		}
	}
}
