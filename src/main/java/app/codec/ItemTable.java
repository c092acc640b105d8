package app.codec;

/**
 * The string table a Word save keeps (DocumentSaver makes an empty one for each saver). Its only
 * caller makes it and nothing reads it, so it holds no members yet.
 */
public class ItemTable<T> {
}
