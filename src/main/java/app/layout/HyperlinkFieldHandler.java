/*
 * Reads a HYPERLINK element: its attributes are collected into four strings, fieldHandler then
 * reads the element's content, and the link is attached to what that read produced. If the current
 * node's last child is then a Shape, the link, tooltip and target are stored as shape properties.
 * Otherwise a BlockFinder, a text run holding the code built by FieldCodeBuilder, a FieldSeparator
 * and a FieldEnd are inserted around the content that was read.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.LinkUtil;
import app.codec.StringUtil;
import app.codec.MessageFormatter;
import app.codec.XmlPullReader;

/**
 Handles HYPERLINK field.
 */
public final class HyperlinkFieldHandler extends ElementHandler
{
    /**
     Handles the specified HYPERLINK field.
     */
    @Override
    public final void process(ReadContext parsingContext)
    {
        String destinationUri = "";
        String locationAnchor = "";
        String targetFrame = "";
        String toolTip = "";

        XmlPullReader reader = parsingContext.getReader();
        while (reader.hasNext())
        {
            // The attribute's position in attributeNames picks the variable; any other result
            // reports an unexpected-name warning and the loop keeps reading.
            switch (attributeNames.indexOf(reader.getName()))
            {
                case 0:
                    destinationUri = reader.getValue();
                    break;
                case 1:
                    locationAnchor = reader.getValue();
                    break;
                case 2:
                    toolTip = reader.getValue();
                    break;
                case 3:
                    targetFrame = reader.getValue();
                    break;
                default:
                    parsingContext.warn(16777216, 13, MessageFormatter.format("Tag or attribute with name '{0}' is unexpected.", reader.getName()));
            }
        }

        // Taken before fieldHandler reads the content, so the nodes inserted later can be placed
        // relative to what preceded the field.
        DocumentNode nodeBeforeField = parsingContext.currentNode.lastChild;
        this.fieldHandler.read(parsingContext);

        // Associate the hyperlink info to a shape in the current paragraph.
        DocumentNode lastChild = parsingContext.currentNode.lastChild;
        Shape shape = Shape.class.isInstance(lastChild) ? (Shape) lastChild : null;
        if (shape != null)
        {
            // Destination and anchor are merged into one link string; empty tooltip and target
            // strings leave their properties unset.
            String anchor = LinkUtil.combine(destinationUri, locationAnchor);
            shape.propertyMap.set(898, anchor);

            if (StringUtil.isNonEmpty(toolTip))
                shape.propertyMap.set(4120, toolTip);

            if (StringUtil.isNonEmpty(targetFrame))
                shape.propertyMap.set(909, targetFrame);
        }
        else
        {
            BlockFinder hiddenFieldWrapperNode = new BlockFinder(parsingContext.getDocument(), new TextFormat(), 88);
            parsingContext.insertAt(parsingContext.currentNode, hiddenFieldWrapperNode, nodeBeforeField, true);

            FieldCodeBuilder bookmark = new FieldCodeBuilder(destinationUri, locationAnchor, targetFrame, toolTip);
            TextChunk innerTextRun = new TextChunk(parsingContext.getDocument(), bookmark.toString());
            parsingContext.insertAt(parsingContext.currentNode, innerTextRun, hiddenFieldWrapperNode, true);

            FieldSeparator fieldSeparatorNode = new FieldSeparator(parsingContext.getDocument(), new TextFormat(), 88);
            parsingContext.insertAt(parsingContext.currentNode, fieldSeparatorNode, innerTextRun, true);

            FieldEnd bookmarkStart = new FieldEnd(parsingContext.getDocument(), new TextFormat(), 88, true);
            // The FieldEnd is positioned against the node that is currently last, at the end of
            // the field content, while the three nodes above are chained from nodeBeforeField.
            parsingContext.insertAt(parsingContext.currentNode, bookmarkStart, parsingContext.currentNode.lastChild, true);
        }
    }

    public static final ContentTypeTable attributeNames =
            new ContentTypeTable("dest","bookmark","target","screenTip");

    /**
     * Must be set before process runs, since it is used without a null check.
     */
    public ContentHandler fieldHandler;
}
