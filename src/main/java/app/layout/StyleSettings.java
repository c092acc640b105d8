package app.layout;

/**
 * The options a document is loaded with: the format to read it as (0: tell it from the bytes),
 * the password of an encrypted file, the base address of linked resources, whether the layout is
 * brought up to date after loading, where warnings go, and whether only what the layout needs is read
 * (TableStyleReader then reads only a table's layout type). A copy holds the same options.
 */
public class StyleSettings {
    public int format;
    public String password;
    public String baseUri;
    public boolean updateLayout;
    public DocumentLogger warningCallback;
    public boolean layoutOnly;
    /** Whether run formatting is not read (RunPropertiesParser then skips a run's rPr). */
    public boolean formattingIgnored;
    /** The fonts the loaded document is laid out with (EditRange keeps them as its font cache). */
    public FontCacheManager fontSettings;
    /** Told of the resources the document links (EditRange keeps it); no file shows its type. */
    public Object resourceCallback;

    public StyleSettings() {
    }

    public StyleSettings(StyleSettings settings) {
        this.format = settings.format;
        this.password = settings.password;
        this.baseUri = settings.baseUri;
        this.updateLayout = settings.updateLayout;
        this.warningCallback = settings.warningCallback;
        this.layoutOnly = settings.layoutOnly;
        this.formattingIgnored = settings.formattingIgnored;
        this.fontSettings = settings.fontSettings;
        this.resourceCallback = settings.resourceCallback;
    }

    public final String getPassword() {
        return this.password;
    }

    public final boolean isLayoutOnly() {
        return this.layoutOnly;
    }

    public final boolean isFormattingIgnored() {
        return this.formattingIgnored;
    }

    public StyleSettings copy() {
        return new StyleSettings(this);
    }
}
