/*
 * Reads the children of a body-level element by dispatching each start tag, by its index in
 * BODY_TAGS, to a matching reader, then flushes the nodes those readers queued into the current
 * block. onStart and onEnd call each other: an unrecognised tag makes onEnd advance the reader and
 * rerun onStart for each following element with the same name. The read state's currentNode,
 * output and pendingNodes are shared with the called readers, so any value swapped out must be
 * restored before returning.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.XmlPullReader;
import app.util.BitmapUtils;
import java.util.Iterator;

public final class BodyElementReader extends ElementListener {
	public static final ContentTypeTable BODY_TAGS = new ContentTypeTable(
			"p", "tbl", "annotation", "sectPr", "binData", "pict", "permStart", 
			"permEnd", "br", "ftr", "hdr");
	
	public ElementHandler handler;
	
	public BodyElementReader(ElementHandler parent) {
		handler = parent;
	}

	@Override
	public final void onStart(ReadContext state) {
		boolean finishRun = false;
		XmlReader reader = state.getReader();
		
		// A blocked state only reports a warning and reads no tag, but queued nodes are still
		// flushed below.
		if (state.isBlocked()) {
	        String error = "Violation of i4i's patent #5,787,449. Custom xml will no longer be supported.";
			state.warn(1, 13, error);
		} else {
			switch (BODY_TAGS.indexOf(reader.getName())) {
			case 0:
				// Only the paragraph reader can request finishing the run, and the request is
				// acted on after the switch.
				finishRun = ParagraphReader.instance.read(state);
				break;
			case 1:
				BodyReader.openBody(state);
				break;
			case 2:
				AnnotationReader.read(state);
				break;
			case 3:
				state.setSkipping(true);
				break;
			case 4:
				reader.skip();
				break;
			case 5:
				// The picture is collected into a fresh ElementContext so that handler.process
				// writes into it rather than the enclosing node. Only its first child reaches the
				// output, and then the old node is put back.
				ParentNode old = state.currentNode;
				state.currentNode = new ElementContext(state.getDocument());
				handler.process(state);
				DocumentNode n = state.currentNode.firstChild;
				BitmapUtils.appendNode(state.output, n);
				state.currentNode = old;
				break;
			case 6:
				LayoutUtil.readPermStart(state);
				break;
			case 7:
				LayoutUtil.readPermEnd(state);
				break;
			case 8:
				TextChunk chunk = new TextChunk(state.getDocument(), "");
				char c = ContentParser.readBreakChar(reader, chunk.format);
				chunk.setText(Character.toString(c));
				BitmapUtils.appendNode(state.output, chunk);
				break;
			case 9:
			case 10:
				SpecialFieldReader.read(state);
				break;
			default:
				onEnd(state);
				break;
			}
		}
		if (finishRun) {
			state.finishRun();
		}
        if (state.pendingNodes.size() != 0) {
        	ContentBlockNode block = ContentBlockNode.class.isInstance(state.currentNode)
        			? (ContentBlockNode) state.currentNode : null;
            if (block != null) {
            	ElementContext items = block.getElementContext();
                if (items != null) {
                	if (state.pendingNodes.get(0).getNodeType() == 8) {
                		ElementContext context = (ElementContext) state.pendingNodes.get(0);
                		DocumentNode child;
                        // The loop ends only because appendChild moves the first child out of
                        // context, so each pass takes the new first child.
                        while (context.hasChildren()) {
                        	child = context.firstChild;
                        	items.appendChild(child);
                        }
                        // The moved content keeps its bounds because the queued context's start
                        // and end refs are replaced by the block context's own refs.
                        DocumentNode n2 = items.startRef;
                        context.startRef.replaceWith(n2, null);
                        n2 = items.endRef;
                        context.endRef.replaceWith(n2, null);
                        state.pendingNodes.remove(0);
                    }
                }
                Iterator<DocumentNode> iter = state.pendingNodes.iterator();
                while (iter.hasNext()) {
                	block.appendChild(iter.next());
                }
                // Nodes stay queued when the current node is not a ContentBlockNode.
                state.pendingNodes.clear();
            }
        }
	}

	@Override
	public final void onEnd(ReadContext state) {
		XmlPullReader reader = state.getReader();
		reader.next();
		String name = reader.getName();
		while (reader.hasNextNamed(name)) {
			onStart(state);
		}
	}
}
