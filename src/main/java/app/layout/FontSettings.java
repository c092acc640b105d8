package app.layout;

/** The font settings of a list item's style (ListItemRenderer passes them to CssFontWriter.write). No file uses a member of it yet; its members come when the files that use them land. */
public class FontSettings {
}
