package app.layout;

/**
 * A package part the document keeps as it was read, to be written again on save under the part named
 * parentName ("/" for the package itself): DocumentSaver.writeRelationships gives it a new name when one
 * of that name is already written, and either names an external target or writes data as a new part.
 */
public class KeptPart {
    public String parentName;
    public String name;
    public String relationshipId;
    public String relationshipType;
    public String contentType;
    public boolean external;
    public byte[] data;

    public final void setName(String name) {
        this.name = name;
    }
}
