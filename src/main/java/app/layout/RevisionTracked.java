package app.layout;

/** A node that records the revision of its document it was last changed in. */
public interface RevisionTracked {
    int getRevision();

    void setRevision(int revision);
}
