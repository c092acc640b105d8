/*
 * Wraps a mutable double whose copy uses Object.clone and rethrows the checked clone exception as
 * IllegalStateException.
 */
package app.layout;

/// <summary>
/// Represents a cloneable value.
/// </summary>
public final class CloneableDouble implements Cloneable
{
	public double value;
	
	public final CloneableDouble copy()
	{
		CloneableDouble clone;

		try
		{
			clone = (CloneableDouble)this.clone();
		}
		catch(CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
		
		return clone;
	}
}
