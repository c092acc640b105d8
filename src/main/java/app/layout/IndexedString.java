/*
 * Pairs a string with an integer index; both fields stay mutable.
 */
package app.layout;

public final class IndexedString
{
	public IndexedString(int index, String str)
	{
		this.index = index;
		this.text = str;
	}

	public String text;
	public int index;
}
