package app.layout;

/**
 * An entry of a list (ItemList4 keeps them; ListItemReader builds them and IndexedItemList keeps them
 * among its child records). The ODF importer keeps the field of the index being read in one: its type
 * and code go before the first paragraph of the index body (inserted once), and closeField tells that
 * the index ended before that paragraph, so the field closes there too.
 */
public class ListEntry {
    public int fieldType;
    public String fieldCode;
    public boolean inserted;
    public boolean closeField;
}
