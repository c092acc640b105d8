/*
 * Holds label, revision, scale and text settings that copy duplicates through Object.clone, a
 * shallow field-by-field copy.
 */
package app.layout;

public final class CloneableSettings implements Cloneable {
    public String label;
    public int revision;
    public int scale;
    public String text;

    public CloneableSettings() {
        super();
        this.label = "";
        this.scale = 1;
        this.text = "";
    }

    /**
     * The class implements Cloneable, so clone is not expected to throw here; the checked
     * exception is only rewrapped as unchecked.
     */
    public final CloneableSettings copy() {
        Object copy;
        try {
            copy = this.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }

        return (CloneableSettings) copy;
    }

    /**
     * A null text is replaced by the empty string and stored, so this getter never returns null.
     */
    public final String getText() {
        if (this.text == null) {
            this.text = "";
        }

        return this.text;
    }
}
