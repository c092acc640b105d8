package app.layout;

/**
 * What ChartWriter.encode gives: the result of encoding the row's element, held as given.
 */
public final class EncodedResult {
    public final Object value;

    public EncodedResult(Object value) {
        this.value = value;
    }
}
