/*
 * Writes OpenDocument text:bookmark-start and text:bookmark-end empty elements through the export
 * context's XML writer. flushPending drains pendingNodes in order, sending type 9 nodes to
 * writeBookmarkStart and type 10 nodes to writeBookmarkEnd. writeBookmarkStart finds the matching
 * end by visiting the tree from its root with a BookmarkEndFinder, then decides whether to close
 * the bookmark at once. writeBookmarkEnd first writes a start tag when a start with the same name
 * is among writer.deferredNodes.
 */
package app.layout;

import java.util.ArrayList;
import java.util.Objects;

import app.codec.MessageFormatter;

public final class BookmarkWriter
{
	/**
	 * Bookmark nodes waiting to be written; flushPending writes them in list order and then
	 * empties the list.
	 */
	public ArrayList<DocumentNode> pendingNodes = new ArrayList<DocumentNode>();

	public OdtExportContext writer;

	public final void flushPending()
	{
		for (DocumentNode node : pendingNodes)
		{
			switch (node.getNodeType())
			{
				case 9:

					writeBookmarkStart((BookmarkStart) node);

					break;

				case 10:

					writeBookmarkEnd((BookmarkEnd) node);

					break;

				default:

					// Any node other than type 9 or 10 throws before the clear below, so the list
					// keeps every node, including those already written.
					throw new IllegalStateException("Unexpected node type.");
			}
		}

		pendingNodes.clear();
	}

	/**
	 * Writes the bookmark-start tag and, depending on where the matching end lies, the bookmark-end tag.*/

	public final void writeBookmarkStart(BookmarkStart startLabel)
	{
		String name = startLabel.name;

		Objects.requireNonNull(startLabel, "bookmarkStart");

		DocumentNode root;

		// The search root is the node's root document when it has no parent, otherwise its topmost
		// ancestor.
		if (startLabel.getParentNode() == null)
		{
			root = startLabel.getRootDocument();
		}
		else
		{
			for (root = startLabel; root.getParentNode() != null; root = root.getParentNode())
			{}
		}

		BookmarkEnd endLabel;

		{

			String bookmarkName = startLabel.name;

			Objects.requireNonNull(root, "node");

			BookmarkEndFinder visitor = new BookmarkEndFinder(bookmarkName, false);

			visitor.start = startLabel;

			root.acceptVisitor(visitor);

			endLabel = visitor.end;
		}

		// A start whose matching end the finder cannot reach is an error naming the bookmark.
		if (endLabel == null) throw new IllegalStateException(MessageFormatter.format("Cannot find bookmark '{0}' in the document.", name));
		ElementContext endLabelParent = endLabel.getParentNode() instanceof ElementContext ? (ElementContext) endLabel.getParentNode() : null;

		ElementContext startLabelParent = startLabel.getParentNode() instanceof ElementContext ? (ElementContext) startLabel.getParentNode() : null;

		// False only when both parents are ElementContext nodes in stories and the two stories
		// differ; such a start is written with its end tag right after it.
		boolean hasFullTagForm = startLabelParent == null || endLabelParent == null || !startLabelParent.isInStory() || !endLabelParent.isInStory() || endLabelParent.getStory() == startLabelParent.getStory();

		writeElement("text:bookmark-start", name);

		// When both ends share a story, or lie outside stories, the end tag is written here only
		// if a same-named BookmarkEnd is deferred or isExportable rejects the end; otherwise
		// writeBookmarkEnd writes it later.
		if (!hasFullTagForm) writeElement("text:bookmark-end", name); else
		{

			Objects.requireNonNull(startLabel, "bookmarkStart");

			DocumentNode tree;

			if (startLabel.getParentNode() == null)
			{
				tree = startLabel.getRootDocument();
			}
			else
			{
				for (tree = startLabel; tree.getParentNode() != null; tree = tree.getParentNode())
				{}
			}

			BookmarkEnd e = null;
			{
				String bookmarkName = startLabel.name;

				Objects.requireNonNull(tree, "node");

				BookmarkEndFinder visitor = new BookmarkEndFinder(bookmarkName, false);

				visitor.start = startLabel;

				tree.acceptVisitor(visitor);

				e = visitor.end;
				if (e == null) throw new IllegalStateException(MessageFormatter.format("Cannot find bookmark '{0}' in the document.",

					bookmarkName));
			}

			boolean output = false;

			String value = startLabel.name;

			for (DocumentNode child : writer.deferredNodes)
			{
				BookmarkEnd candidate = (BookmarkEnd) (child instanceof BookmarkEnd ? child : null);

				if (candidate != null && MessageFormatter.equal(candidate.name, value))
				{
					output = true;
					break;
				}
			}

			if (output || !isExportable(e)) writeElement("text:bookmark-end", name);
		}
	}

	/**
	 * Writes the bookmark-end tag, preceded by a bookmark-start tag when a start with the same name is deferred.*/

	public final void writeBookmarkEnd(BookmarkEnd endLabel)
	{
		String bookmarkName = endLabel.name;

		// A deferred start with the same name makes the start tag go out immediately before the
		// end tag.
		boolean enqueueBookmarkStart = false;

		for (DocumentNode child : writer.deferredNodes)
		{
			BookmarkStart startLabel = (BookmarkStart) (child instanceof BookmarkStart ? child : null);
			if (startLabel != null && MessageFormatter.equal(startLabel.name, bookmarkName))
			{
				enqueueBookmarkStart = true;
				break;
			}
		}

		if (enqueueBookmarkStart) writeElement("text:bookmark-start", endLabel.name);

		writeElement("text:bookmark-end", endLabel.name);
	}

	public final boolean inBlockContext()
	{
		// True only inside an unsuppressed block at block level.
		return writer.insideBlock && !writer.suppressed && writer.isBlockLevel();
	}

	public final boolean shouldWriteNode(DocumentNode node)
	{
		// Export modes 5 and 6 write every node; otherwise a node is written when it is a
		// non-block node while text is written, when inside an unsuppressed block, or at block
		// level.
		return writer.exportMode == 6 || writer.exportMode == 5 || (!OdtExportContext.isBlockNode(node) && writer.isWritingText())
			|| (writer.insideBlock && !writer.suppressed) || writer.isBlockLevel();
	}

	/**
	 * Writes an empty element carrying the bookmark name.*/

	public final void writeElement(String name, String bookmarkName)
	{
		writer.writer.startElement(name);

		writer.writer.writeAttribute("text:name", bookmarkName);

		// Closing with '/>' leaves the element with no content, only the text:name attribute.
		writer.writer.writeMarkup("/>", false);
	}

	public static boolean isExportable(BookmarkEnd endLabel)
	{
		// False only when the end's ElementContext parent is in a story and a BookmarkLookup over
		// that story finds nothing under the end's name; ends without such a parent are always
		// exportable.
		ElementContext parent = endLabel.getParentNode() instanceof ElementContext ? (ElementContext) endLabel.getParentNode() : null;
		if (parent != null && parent.isInStory())
		{
			DocumentNode story = parent.getStory();

			Objects.requireNonNull(story);

			story.getRootDocument();

			if (new BookmarkLookup(story).find(endLabel.name) == null) return false;
		}

		return true;
	}

	/**
	 * Ctor.
	 * @param writer Writer in control of which the bookmark emitter works.*/

	public BookmarkWriter(OdtExportContext writer)
	{
		this.writer = writer;
	}
}
