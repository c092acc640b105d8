/*
 * Resolves a bookmark reference field into display text. updateResult looks up the bookmark named
 * by argument 0, collects nodes inside its span, and turns the first node's entry in the document
 * numbering into a page-number text chunk. The \f switch sizes that chunk from the target's width,
 * and \p appends a space and a formatted reference. The \h switch is read only through
 * hasHiddenFlag. Each failure returns an ErrorResult, and success wraps the inserted chunks in an
 * SdtPropertyField.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.StringUtil;
import java.util.ArrayList;

public class BookmarkField extends AlignmentHandlerBase implements AlignmentRule
{
	public static final ContentTypeTable bookmarkFlags = new ContentTypeTable(new String[]{ "\\f","\\h","\\p" }
	);

	@Override
	public final UpdateResult updateResult()
	{
		if (!StringUtil.isNonEmpty(this.bookmarkName()))
		{
			return new ErrorResult(this, "Error! No bookmark name given.");
		}

		BookmarkRange bookmarkRange = BookmarkLookup.findBookmark(this, this.bookmarkName());

		if (bookmarkRange == null)
		{
			return new ErrorResult(this, "Error! Bookmark not defined.");
		}

		ReaderContext bookmarkSpan = bookmarkRange.getSpan();

		// Only nodes of this kind are collected from the span. The first one is cast to NoteNode
		// below, so any other node type there would throw ClassCastException.
		int[] collectionTargets = {
			20
		};

		SpanCollector col = new SpanCollector(bookmarkSpan, collectionTargets);

		ArrayList<DocumentNode> validTargets = col.collect();

		if (validTargets.size() == 0)
		{
			return new ErrorResult(this, "Error! Bookmark not defined.");
		}

		NoteNode target = (NoteNode)validTargets.get(0);
		ParentNode parent = new ElementContext(this.nodes.start.getRootDocument());

		// A target with no numbering entry leaves contentItem null, which ends in the same
		// "Bookmark not defined" error as a missing bookmark.
		PageNumberField pageNumberField = this.getNumberingContext().numbering.lookup(target);

		ReaderContext copied = null;
		TextChunk prefixItem = null;
		TextChunk contentItem = null;

		if (pageNumberField != null)
		{
			String pageNumStr = pageNumberField.getText();
			contentItem = new TextChunk(this.nodes.start.getRootDocument(), pageNumStr);

			// With \f the chunk takes its format width from the target's widthValue; without it
			// the chunk keeps its default width.
			if (this.getArguments().findSwitch("\\f") != null)
			{
				contentItem.getFormatState().setWidth(PageWidth.fromValue(target.widthValue));
			}
		}

		if (contentItem != null)
		{
			parent.insertChildAt(contentItem, parent.lastChild, true);

			// isCaptionForm returns false here, so only the \p switch decides whether the
			// reference is added.
			if (this.getArguments().findSwitch("\\p") != null && !this.isCaptionForm())
			{
				String refStr = " " + FieldRefFormatter.formatRef(this, bookmarkRange);
				prefixItem = new TextChunk(this.nodes.start.getRootDocument(), refStr);
			}

			if (prefixItem != null)
			{
				parent.insertChildAt(prefixItem, parent.lastChild, true);
			}
			else
			{
				prefixItem = contentItem;
			}

			copied = new ReaderContext(contentItem, true, prefixItem, true);
		}

		if (copied == null)
		{
			return new ErrorResult(this, "Error! Bookmark not defined.");
		}

		return new SdtPropertyField(this, new ReaderPayload(copied));
	}

	public boolean hasHiddenFlag()
	{
		return this.getArguments().findSwitch("\\h") != null;
	}

	@Override
	@Deprecated
	public int classifySwitch(String value)
	{
		int i = bookmarkFlags.indexOf(value);

		// Each of \f, \h and \p classifies as 1, and any other string gives 0.
		if (i == 0 || i == 1 || i == 2)
		{
			return 1;
		}

		return 0;
	}

	public String bookmarkName()
	{
		return this.getArguments().getArgument(0);
	}


	/**
	 * The document whose numbering gives the target's number: the field's document (its start
	 * node's edit range), with its numbering made on first use (EditRange.getNumbering), since the
	 * caller reads the numbering field directly.
	 */
	public EditRange getNumberingContext()
	{
		EditRange document = this.nodes.start.getEditRange();
		document.getNumbering();
		return document;
	}

	// Stand-in: whether the field is in a caption form (the \p switch then adds no reference) is not read.
	public boolean isCaptionForm()
	{
		return false;
	}
}
