package app.layout;

/**
 * Visits the markers of two node types (FieldRangeHandler: separators 23 and ends 24) inside a
 * range of nodes, in document order, and is told when the walk is over.
 */
public abstract class MarkerVisitor
{
	public int startType;
	public int endType;

	protected MarkerVisitor(int startType, int endType)
	{
		this.startType = startType;
		this.endType = endType;
	}

	/** One node of the start or end type. */
	public abstract void visitMarker(DocumentNode marker);

	/** Walks the range from start to end, as FieldRangeHandler.processFieldRange walks one, and hands each marker to visitMarker. */
	public void visitRange(DocumentNode start, DocumentNode end)
	{
		NodeIterator iter = new NodeIterator(new ReaderContext(start, false, end, false));
		while (iter.advance(true, true))
		{
			DocumentNode node = iter.current();
			int type = node.getNodeType();
			if (type == startType || type == endType)
				visitMarker(node);
		}
	}

	/** The walk is over. */
	public void finish()
	{
	}
}
