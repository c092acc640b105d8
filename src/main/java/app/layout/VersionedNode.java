/*
 * Selector base whose version() returns one shared static Version(0, 1, 0) unless a subclass
 * overrides it.
 */
package app.layout;

public abstract class VersionedNode extends Selector
{
	public static Version defaultVersion = new Version(0, 1, 0);

	@Override
	public Version version()
	{
		return defaultVersion;
	}
}
