package app.layout;

/**
 * A field update's value taken from a document range (BookmarkField hands SdtPropertyField the
 * range it copied from the bookmark). The value is the range's content, which the update reads
 * through getRange; getValue gives none of its own (null).
 */
public class ReaderPayload implements ValueProvider {
    public ReaderContext range;

    public ReaderPayload(ReaderContext range) {
        this.range = range;
    }

    @Override
    public AbstractValue getValue() {
        return null;
    }

    @Override
    public ReaderContext getRange() {
        return this.range;
    }
}
