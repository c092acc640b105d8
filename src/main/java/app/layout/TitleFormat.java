package app.layout;

import app.codec.NameTree;

/**
 * The label of an axis's display units: its own text (label) wins over the text built from the
 * unit; extensions are kept as read.
 */
public class TitleFormat extends TitleElement {
    public Labelled2 owner;
    public TextBlock label;
    public NameTree<ExtensionEntry> extensions;

    public TitleFormat(Labelled2 owner) {
        this.owner = owner;
    }

    public TitleFormat copy() {
        TitleFormat copy = (TitleFormat) deepClone();
        if (this.label != null) {
            copy.label = this.label.copy();
        }
        if (this.extensions != null) {
            copy.extensions = EntryHolder.copyEntries(this.extensions);
        }
        return copy;
    }
}
