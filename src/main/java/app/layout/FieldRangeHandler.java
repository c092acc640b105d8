/*
 * Walks markers of node types 23 and 24, pairing each 23 with the next 24. Inside each pair, text
 * nodes matching the legacy code are replaced by new runs that carry the replacement code and a
 * deep copy of the old formatting. A 24 with no open 23 pairs with the separator given to the
 * constructor. finish closes any 23 still open against the stored bookmark.
 */
package app.layout;

import java.util.ArrayList;

public final class FieldRangeHandler extends MarkerVisitor
{
	public FieldSeparator beginField;
	public FieldSeparator endField;
	public BookmarkStart fieldResult;

	public FieldRangeHandler(FieldSeparator fieldStart, BookmarkStart transformed)
	{
		super(23, 24);
		endField = fieldStart;
		fieldResult = transformed;
	}

	@Override
	public final void visitMarker(DocumentNode a)
	{
		FieldRun node = (FieldRun)a;
		int charType = node.fieldType;
		switch (node.getNodeType())
		{
		case 23:
			beginField = (FieldSeparator)node;
			break;
		case 24:
			if (null == beginField)
				beginField = this.endField;
			processFieldRange(beginField, node);
			beginField = null;
			break;
		}
	}

	@Override
	public final void visitRange(DocumentNode a, DocumentNode b)
	{
		FieldRun p = (FieldRun)a;
		// Only ranges whose start marker has field type 70 are walked.
		if (p.fieldType != 70)
			return;
		super.visitRange(a, b);
	}

	@Override
	public final void finish()
	{
		if (null != beginField)
			processFieldRange(beginField, fieldResult);
	}

	public static void processFieldRange(DocumentNode begin, DocumentNode end)
	{
		ReaderContext hints = new ReaderContext(begin, false, end, false);
		ArrayList<TextNode> changes = null;
		NodeIterator iter = new NodeIterator(hints);
		while (iter.advance(true, true))
		{
			DocumentNode edit = iter.current();

			if (edit.getNodeType() != 26)
				continue;
			TextNode withText = (TextNode)edit;
			if (!app.codec.MessageFormatter.matches(withText.text, Constants.LEGACY_CODE))
				continue;
			// Matches are gathered first and replaced only after the walk ends, so the tree is not
			// changed while the iterator is still moving through it.
			if (changes == null)
				changes = new ArrayList<>();
			changes.add(withText);
			changes.size();
		}

		if (changes == null)
			return;

		for (TextNode it : changes)
		{
			TextFormat fmt = it.properties.deepCopy();
			FormatState locWrite = new FormatState(it.getDocument(), Constants.REPLACEMENT_CODE, fmt);
			it.getParentNode().insertChildAt(locWrite, it, false);
			it.remove();
		}
	}
}
