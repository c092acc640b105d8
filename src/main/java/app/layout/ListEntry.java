package app.layout;

/**
 * An entry of a list (ListEntryList keeps them; ListItemReader builds them). The ODF importer keeps the
 * field of the index being read in one: its type and code go before the first paragraph of the index
 * body (inserted once), and closeField tells that the index ended before that paragraph, so the field
 * closes there too.
 */
public class ListEntry {
    public int fieldType;
    public String fieldCode;
    public boolean inserted;
    public boolean closeField;
    /** What ListItemReader makes an entry with (it hands null); no file reads it. */
    public Object data;
    /** The entry's id (ListItemReader numbers entries as it reads them). */
    public int id;
    /** The name of a code the default table lacks, else empty. */
    public String name;
    /** The position of the entry's code in the default table (0 when it is not there). */
    public int index;
    /** The unsigned 16-bit value read with the entry. */
    public int value;

    public ListEntry(Object data, int id, String name, int index, int value) {
        this.data = data;
        this.id = id;
        this.name = name;
        this.index = index;
        this.value = value;
    }
}
