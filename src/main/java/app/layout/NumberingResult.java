package app.layout;

/**
 * A label parsed by a numbering scheme: the numbers found (one a level) and the label text they took.
 */
public final class NumberingResult {
    public final String[] values;
    public final String text;

    public NumberingResult(String[] values, String text) {
        this.values = values;
        this.text = text;
    }
}
