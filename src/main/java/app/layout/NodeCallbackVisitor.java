package app.layout;

/**
 * Translates the callback for each node visit event into traditional visitor interface.*/

public final class NodeCallbackVisitor extends NodeIterator
{
	/**
	 * The underlying traditional visitor.*/

	public NodeVisitor target;

	public ValueCombiner callback;

	@Override
	public final void onVisit(int eventType)
	{
		if (eventType == 4)
		{
			try
			{
				((ParentNode) current()).afterVisit(target);
			}
			catch (Exception ex)
			{
				throw new RuntimeException(ex);
			}
		}
	}

	public NodeCallbackVisitor(ReaderContext context, NodeVisitor visitor, ValueCombiner resolver)
	{
		super(context);

		this.target = visitor;

		this.callback = resolver;
	}
}
