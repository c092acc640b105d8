package app.layout;

import app.codec.StringUtil;

/**
 * A font of a document's font table: its name, its alternate names (comma separated) and the table
 * that owns it.
 */
public class Font implements Cloneable {
    public String name;
    public String alternateNames = "";
    public FontTable2 owner;

    public Font(String name) {
        this.name = name;
    }

    public Font copy() {
        try {
            return (Font) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Takes over the alternate names of another entry of the same font when this one has none. */
    public void mergeFrom(Font other) {
        if (!StringUtil.hasText(this.alternateNames)) {
            this.alternateNames = other.alternateNames;
        }
    }
}
