package app.layout;

/**
 * An entry of a list (ItemList4 keeps them). No file in the build uses a member of it yet; it is a class
 * because ListItemReader builds entries and IndexedItemList keeps them among its child records.
 */
public class ListEntry {
}
