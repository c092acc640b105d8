package app.layout;

/**
 * Base of the items a content group holds (text runs and blocks): each can be duplicated.
 */
public abstract class ContentItem {
    public abstract Object duplicate();

    public abstract ContentItem copy();

    // Stand-in: no file gives an item's run properties (DataLabel:246 applies its paragraph's to them); see ItemRunProperties.
    public ItemRunProperties getRunProperties() {
        return new ItemRunProperties();
    }
}
