/*
 * Turns a shape element into a ContainerShape registered with the document context. parseShape
 * accepts only the three shape tags and turns any exception while reading into a warning, removing
 * the partly built node. readShapeBody creates the shape and its TextFrame, then fills the frame's
 * properties, text body and non-visual properties from each child element before calling
 * closeUpTo(18).
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.MessageFormatter;

/**
 * Reads one shape element (sp, wsp or cxnSp) and its children into a ContainerShape. Both switches below
 * depend on positions in SHAPE_CHILD_TAGS.
 */
public final class ShapeParser extends BaseReader {
	/**
	 * Indices 0-2 are the shape tags themselves, and 16 is checked only inside txbx; as direct
	 * children of a shape, those tags are reported and skipped.
	 */
	public static final ContentTypeTable SHAPE_CHILD_TAGS = new ContentTypeTable("sp", "wsp", "cxnSp", "spPr", "style",
			"txbx", "linkedTxbx", "txSp", "txBody", "bodyPr", "txXfrm", "nvSpPr", "nvCxnSpPr", "cNvPr", "cNvSpPr",
			"cNvCnPr", "txbxContent");
	public DocumentContext context;
	/**
	 * Set by readShapeBody; null until it runs.
	 */
	public ContainerShape shape;

	public static ContainerShape parseShape(DocumentContext context) {
		ShapeParser parser = new ShapeParser(context);
		ContainerShape result = null;
		try {
			int type = SHAPE_CHILD_TAGS.indexOf(context.reader.getLocalName());
			// Any other tag returns null without reading the element.
			switch (type) {
			case 0:
			case 1:
			case 2:
				parser.readShapeBody();
				result = parser.shape;
				break;
			default:
				break;
			}
		} catch (Exception e) {
			// The current node is captured before closeUpTo(18) and removed afterwards, so the
			// half-read shape is not kept; result stays null because it is assigned only after
			// readShapeBody returns.
			parser.context.reader.reportWarning(16777216, 2,
					MessageFormatter.format("Shape is ignored due to: {0}", e.getMessage()));
			ReadContext readContext = parser.context;
			DocumentNode node = readContext.currentNode;
			readContext.closeUpTo(18);
			node.remove();
		}
		return result;
	}

	public ShapeParser(DocumentContext context) {
		this.context = context;
	}

	public final void readShapeBody() {
		String tag = context.reader.getLocalName();
		int type;

		shape = new ContainerShape(context.getDocument(), (byte) 0);
		// The shape is registered before any child is read.
		context.registerShape(shape);

		TextFrame s = new TextFrame(BaseReader.kindOf(tag));

		shape.setContainer(s);

		// A kind 8 shape starts from a reset value context (its style scope).
		if (s.kind == 8) {
			context.valueContext.reset();
		}
		s.normalEastAsianFlow = context.reader.getBoolAttr("normalEastAsianFlow", false);
		s.modelId = IdParser.parse(context.reader.getAttribute("modelId", ""));

		context.reader.enterElement();

		while (context.reader.nextChild(tag)) {
			type = SHAPE_CHILD_TAGS.indexOf(context.reader.getLocalName());

			switch (type) {
			case 3:
				ShapeElementReader.readShapeProperties(context, s);
				break;
			case 4:
				s.themeRef = ShapeStyleReader.read(context.reader, context.valueContext);
				break;
			case 5:
				// txbx stores its id in anchorX; within it, only txbxContent is read into the
				// current node, and any other child is reported and skipped.
				shape.anchorX = context.reader.getIntAttr("id", 0);
				while (context.reader.nextChild("txbx", 0)) {
					if (SHAPE_CHILD_TAGS.indexOf(context.reader.getLocalName()) == 16) {
						RichTextConverterBase converter = ServiceLocator.richTextConverter;
						context.readTextboxContent(context.currentNode);
					} else {
						BaseReader.reportUnexpected(context.reader);
						context.reader.skipElement();
					}
				}
				break;
			case 6:
				// linkedTxbx stores its id in anchorY and its seq in shapeIndex, both defaulting
				// to 0.
				shape.anchorY = context.reader.getIntAttr("id", 0);
				shape.shapeIndex = context.reader.getIntAttr("seq", 0);
				break;
			case 7:
				// txSp replaces any text body built so far, while txBody, bodyPr and txXfrm create
				// one on first use and add to it.
				s.textBody = TextBodyReader.readTextShape(context);
				break;
			case 8:
				if (s.textBody == null) {
					s.textBody = new TextShapeInfo();
				}
				TextBodyReader.readTextBody(context, s.textBody.getTextFrame(), "txBody");
				break;
			case 9:
				if (s.textBody == null) {
					s.textBody = new TextShapeInfo();
				}
				TextBodyReader.readBodyProperties(context, s.textBody.getTextFrame().getBodyProperties(),
						context.valueContext);
				break;
			case 10:
				if (s.textBody == null) {
					s.textBody = new TextShapeInfo();
				}
				s.textBody.transform = TransformReader.read(context.reader, context.valueContext);
				break;
			case 11:
				// The first non-visual element decides the properties class: nvSpPr and cNvSpPr
				// pick shape properties, nvCxnSpPr and cNvCnPr pick connector properties, and
				// cNvPr chooses by kind 1. Later elements reuse that object.
				if (s.nonVisualProps == null) {
					s.nonVisualProps = new ShapeNonVisualProperties();
				}
				ShapeElementReader.readNonVisualProperties(s.nonVisualProps, context);
				break;
			case 12:
				if (s.nonVisualProps == null) {
					s.nonVisualProps = new ConnectorNonVisualProperties();
				}
				ShapeElementReader.readNonVisualProperties(s.nonVisualProps, context);
				break;
			case 13:
				if (s.nonVisualProps == null) {
					s.nonVisualProps = s.kind == 1 ? new ConnectorNonVisualProperties() : new ShapeNonVisualProperties();
				}
				s.nonVisualProps.drawingProps = ShapeElementReader.readDrawingProperties(context);
				break;
			case 14:
				if (s.nonVisualProps == null) {
					s.nonVisualProps = new ShapeNonVisualProperties();
				}
				NonVisualProperties shapeProps = s.nonVisualProps;
				shapeProps.properties = ShapeElementReader.readShapeLocks(context);
				break;
			case 15:
				if (s.nonVisualProps == null) {
					s.nonVisualProps = new ConnectorNonVisualProperties();
				}
				NonVisualProperties connectorProps = s.nonVisualProps;
				connectorProps.properties = ShapeElementReader.readShapeLocks(context);
				break;
			default:
				BaseReader.reportUnexpected(context.reader);
				context.reader.skipElement();
				break;
			}
		}
		context.closeUpTo(18);
	}

}
