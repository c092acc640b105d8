package app.layout;

import java.util.ArrayList;

/** The footnote/endnote entries of a document, in order; a document copy copies each entry. */
public class FootnoteStore {
    public ArrayList<FootnoteEntry> entries = new ArrayList<>();
}
