package app.codec;

/**
 * A font family by name: the one FontManager falls back to on the system it runs on (FreeSans on Linux,
 * Droid Sans Fallback on Android, Times New Roman elsewhere).
 */
public final class GroupProperties {
    public final String familyName;

    public GroupProperties(String familyName) {
        this.familyName = familyName;
    }
}
