package app.codec;

/** An item of an ItemCollection. */
public interface CollectionItem {
}
