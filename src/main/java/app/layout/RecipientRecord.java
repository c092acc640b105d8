package app.layout;

/** One mail-merge recipient entry: whether it is included, its column, and the hash or tag that identifies it. */
public final class RecipientRecord {
    public boolean active;
    public int column;
    public int hash;
    public byte[] tag;
}
