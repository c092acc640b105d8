// Stand-in: the style pane's format filter of a document's settings (w:stylePaneFormatFilter); no reader sets it, so it keeps 0x5024, for which the settings writer writes nothing.
package app.layout;

public class StylePaneSettings {
    public int filter = 0x5024;
}
