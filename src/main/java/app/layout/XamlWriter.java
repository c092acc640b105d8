package app.layout;

/** The XAML writer as its handlers see it: where they report what the export leaves out. */
public interface XamlWriter {
    void addWarning(int severity, String message);
}
