package app.layout;

/**
 * Base of the items a content group holds (text runs and blocks): each can be duplicated.
 */
public abstract class ContentItem {
    public abstract Object duplicate();

    public abstract ContentItem copy();
}
