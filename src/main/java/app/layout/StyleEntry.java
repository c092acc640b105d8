/*
 * Holds a style entry with a code, label, font names, two style references and a visibility flag.
 * duplicate makes a field-by-field clone, then sets the copy's entries from getEntries().
 */
package app.layout;

public final class StyleEntry extends EntryHolder implements Cloneable {
    public int code;
    public String label;
    public String fontFamily;
    public StyleRef primaryStyle;
    public StyleRef secondaryStyle;
    public boolean isVisible;
    public String fontName;

    public StyleEntry() {
    }

    public StyleEntry(int v, String s) {
        this.code = v;
        this.label = s;
    }

    public final StyleEntry duplicate() {
        StyleEntry copy;
        try {
            copy = (StyleEntry)this.clone();
        }
        catch(CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        // Object.clone copies references only, so entries is reassigned here from this entry's
        // getEntries().
        copy.entries = this.getEntries();
        return copy;
    }
}
