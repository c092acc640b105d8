package app.layout;

// Stand-in: result type of RtfElement.getNumbering(), written from its caller NoteNumberResolver (the style's numbering, whose getIndex() it maps to a level 1..9); no file shows where the index is kept.
public class StyleNumbering {
    // Stand-in: the index is not kept; 0.
    public int getIndex() { return 0; }
}
