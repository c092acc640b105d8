package app.codec;

public final class RenderModeState implements Cloneable
{
	public boolean locked;

	public boolean enabled = true;
	public boolean marked = true;
	public boolean hidden;

	/**
	 * level and mode both start at 0, so a new state reports isModeZero as true.
	 */
	public int level = 0;
	public int mode = 0;

	public RenderConfig owner;
	/** Where the fonts a rendering draws with come from. */
	public ColorPalette fontSource;

	public RenderModeState(RenderConfig owner)
	{
		this.owner = owner;
	}
	
	/// <description>Returns true if the mode is 0.</description>
	public boolean isModeZero()
	{
	    return this.mode == 0; 
	}
	
	/// <description>Returns true if the mode is 0 or 1.</description>
	public boolean isModeZeroOrOne()
	{
		int m = this.mode;
	
		return (m == 0 || m == 1);
	}

	// Stand-in: whether groups drawn as images are written as vector drawings (HtmlRenderer); no file gives the flag.
	public boolean useVectorGraphics() { return false; }
}
