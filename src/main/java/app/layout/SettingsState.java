package app.layout;

/**
 * The state a SettingsHolder starts with; it holds nothing of its own yet.
 */
public final class SettingsState {
}
