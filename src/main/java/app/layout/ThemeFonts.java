package app.layout;

/** The theme fonts of a cell's context, by which FontResolver.resolve resolves a bullet typeface (LabelUtil). No file uses a member of it yet; its members come when the files that use them land. */
public class ThemeFonts {
}
