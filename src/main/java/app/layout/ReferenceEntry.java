package app.layout;

/// <summary>
/// A named entry pointing at a target value.
/// </summary>
public final class ReferenceEntry implements Cloneable
{
	public String name;
	public ValueNode target;
	public boolean hidden;

	public ReferenceEntry(String name, ValueNode referenceLocation, boolean hidden)
	{
		this.name = name;
		this.target = referenceLocation;
		this.hidden = hidden;
	}

	/// <summary>
	/// Creates a deep copy of the reference entry.
	/// </summary>
	public final ReferenceEntry copy()
	{
		ReferenceEntry cloned;

		try
		{
			cloned = (ReferenceEntry)this.clone();
		}
		catch(CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}

		// The clone gets its own copy of target; name and hidden come from the shallow clone.
		if (target != null)
		cloned.target = target.copy();

		return cloned;
	}
}
