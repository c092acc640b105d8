/*
 * Every subclass reports the shared static defaultVersion, so reassigning it affects all.
 */
package app.layout;

public abstract class AbstractStyleDefaults extends Selector {

	public static Version defaultVersion = new Version(0, 1, 0);

	@Override
	public final Version getVersion() {
		return defaultVersion;
	}

}
