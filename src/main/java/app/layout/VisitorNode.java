package app.layout;

/// <summary>
/// Layout node accepted by a <see cref="LayoutVisitor"/>.
/// </summary>
public final class VisitorNode extends LaidOutTextNode
{
	/**
	 * Takes only the context; the base receives null as its second argument.
	 */
	public VisitorNode(Part context)
	{
		super(context, null);
	}

	/// <summary>
	/// Calls <see cref="LayoutVisitor.visitNode(VisitorNode)"/> of <paramref name="visitor"/>.
	/// </summary>
	@Override
	public final void accept(LayoutVisitor visitor) { visitor.visitNode(this); }
}
