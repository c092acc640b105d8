package app.layout;

/**
 * Where a field's update takes its value from: the value itself, and the document range it was
 * read from (a field result's range), or null when the value stands on its own.
 */
public interface ValueProvider {
    AbstractValue getValue();

    ReaderContext getRange();
}
