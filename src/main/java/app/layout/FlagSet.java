package app.layout;

public final class FlagSet implements Cloneable {
	public boolean hidden;
	public boolean locked;
	public boolean deleted;
	public boolean enabled;
	public boolean visible;

	/**
	 * All fields are primitive booleans, so the clone shares no state with the original.
	 */
	public final FlagSet copy() {
		try {
			return (FlagSet) this.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	// Stand-in: the flags packed in two-bit groups, as Part.refresh reads them; nothing packs them yet (0).
	public int bits;
}
