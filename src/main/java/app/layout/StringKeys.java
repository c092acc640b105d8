// Stand-in: the string resource ids the engine looks its localised labels up by (FormattingDescriber: the label of an
// object that cannot be shown); the app's resources hold no such string and no file gives one, so objectLabel is
// Resources.ID_NULL, no resource: ResourceLoader.getString gives null and the caller writes its own "<object>".
package app.layout;

public final class StringKeys {
    public static final int objectLabel = android.content.res.Resources.ID_NULL;

    private StringKeys() {
    }
}
