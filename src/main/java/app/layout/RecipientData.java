package app.layout;

/**
 * One recipient of a mail merge data source: whether it is included, the column and hash that
 * identify its record, and its unique tag. A copy holds the same values.
 */
public class RecipientData implements Cloneable {
    public boolean active = true;
    public int column;
    public int hash;
    public byte[] uniqueTag;

    public RecipientData copy() {
        try {
            return (RecipientData) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
