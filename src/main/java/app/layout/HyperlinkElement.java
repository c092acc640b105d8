/*
 * Reads a hyperlink element's attributes, lets the content handler read its children, then
 * attaches the link to what was read. If the last child is a Shape, the combined href and anchor,
 * plus target and tooltip when they have text, become shape properties. Otherwise field nodes are
 * inserted around the content: a start node placed at the child that was last before reading, then
 * a field-code run built from the link values, then a separator, each placed at the one before,
 * and an end node placed at the new last child.
 */
package app.layout;

import app.codec.ContentTypeTable;

/**
 * Parses internal and external link references and HREFs in the hyperlink tag.
 */
public final class HyperlinkElement extends ElementHandler
{
	public ContentHandler handler;

	public static final ContentTypeTable ATTRIBUTE_NAMES = new ContentTypeTable("anchor",
		"docLocation", "history", "id", "tgtFrame", "tooltip");

	@Override
	public final void process(ReadContext context)
	{
		XmlReader reader = context.getReader();

		String anchor = "";
		String href = "";
		String hyperLinkToolTip = "";
		String target = "";

		// docLocation and history are read past and ignored; the id is resolved through the
		// relationships into the href, and any unlisted name is reported.
		while (reader.nextAttribute())
		{
			switch (ATTRIBUTE_NAMES.indexOf(reader.getName()))
			{
			case 0:
				anchor = reader.getValue();
				break;
			case 1:
			case 2:
				break;
			case 3:
				href = context.resolveRelationship(reader.getValue());
				break;
			case 4:
				target = reader.getValue();
				break;
			case 5:
				hyperLinkToolTip = reader.getValue();
				break;
			default:
				reader.reportUnexpected(65536, 9, reader.getName());
				break;
			}
		}

		// The last child is taken before and after handler.read so the new content can be told
		// apart and the field start placed ahead of it.
		DocumentNode previous = context.currentNode.lastChild;
		handler.read(context);
		DocumentNode insertedFragmentEl = context.currentNode.lastChild;

		if (insertedFragmentEl instanceof Shape)
		{
			Shape drawing = (Shape)insertedFragmentEl;
			String drawingHyperlink = app.codec.LinkUtil.combine(href, anchor);
			drawing.propertyMap.set(898, drawingHyperlink);

			if (app.codec.StringUtil.hasText(target))
				drawing.propertyMap.set(4120, target);
			if (app.codec.StringUtil.hasText(hyperLinkToolTip))
				drawing.propertyMap.set(909, hyperLinkToolTip);
		}
		else
		{
			BlockFinder separator = new BlockFinder(context.getDocument(), new TextFormat(), 88);
			context.insertAt(context.currentNode, separator, previous, true);

			FormatState startHyperLinkRun = new FormatState(context.getDocument(), new FieldCodeBuilder(href, anchor, hyperLinkToolTip, target).toString());

			// When the content ends in a node of type 21, the field-code run's properties are
			// merged into that node.
			if (insertedFragmentEl != null && insertedFragmentEl.getNodeType() == 21)
			{
				((FormatState)insertedFragmentEl).properties.mergeFrom(startHyperLinkRun.properties, null);
			}

			context.insertAt(context.currentNode, startHyperLinkRun, separator, true);

			FieldSeparator end = new FieldSeparator(context.getDocument(), new TextFormat(), 88);
			context.insertAt(context.currentNode, end, startHyperLinkRun, true);

			FieldEnd endHyperLinkRun = new FieldEnd(context.getDocument(), new TextFormat(), 88, true);
			context.insertAt(context.currentNode, endHyperLinkRun, context.currentNode.lastChild, true);
		}
	}
}
