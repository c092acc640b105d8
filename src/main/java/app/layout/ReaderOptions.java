package app.layout;

/**
 * The options a document is read with, handed to each ReaderHandler when it is made and kept there
 * (ReaderHandler.options) for the handlers of one read.
 */
public final class ReaderOptions {
}
