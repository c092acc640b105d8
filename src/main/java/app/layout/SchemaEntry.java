package app.layout;

/**
 * A schema attached to a document: its namespace uri and the schema collection it comes from
 * (SchemaCollection keeps them by uri).
 */
public final class SchemaEntry {
    public String uri;
    public String sourceCollection;

    public SchemaEntry(String uri, String sourceCollection) {
        this.uri = uri;
        this.sourceCollection = sourceCollection;
    }
}
