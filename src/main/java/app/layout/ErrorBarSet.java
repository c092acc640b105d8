package app.layout;

/**
 * The error bars or the trendline a series carries, with the series it belongs to; a copy is
 * re-pointed at the copied series by its owner.
 */
public class ErrorBarSet implements Cloneable {
    public Series series;

    public ErrorBarSet copy() {
        try {
            return (ErrorBarSet) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
