package app.layout;

// Stand-in: result type of ElementContext.getLabel(), written from its caller ListItemRenderer (the formatting of a paragraph's list label: its font, the font names of the number and the bullet, and the run format of a label part by getTextFormat(boolean, int)); no file gives how they are found, so the results are neutral.
public class ListLabelFormat {
    // Stand-in: the label font is not found yet.
    public ListLabelFont getFont() { return null; }
    // Stand-in: the number label's font name is not found yet.
    public String getNumberFontName() { return null; }
    // Stand-in: the bullet label's font name is not found yet.
    public String getBulletFontName() { return null; }
    // Stand-in: the run format of the label (ListItemRenderer passes true and 1 for the bullet, true and 9 for the number); not built yet.
    public TextFormat getTextFormat(boolean resolved, int part) { return null; }
}
