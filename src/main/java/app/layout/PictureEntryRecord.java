package app.layout;

/**
 * An entry record of a picture store (IndexedItemList): a child record of the store container that
 * is also the ElementItem the store hands back by its 1-based number.
 */
public class PictureEntryRecord extends ElementBase implements ElementItem {
}
