package app.codec;

/**
 * A source of records that a reader walks by index.
 */
public interface RecordSource {
}
