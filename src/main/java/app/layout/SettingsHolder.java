/*
 * Holds one SettingsState, created together with the holder.
 */
package app.layout;

public final class SettingsHolder {
		public SettingsState state = new SettingsState();
	}
