// Stand-in: result type of ChartTextProperties.getDateSettings(), written from its one caller Axis2.getDurationMinutes (getBaseInterval().millis / 60000.0, a length in minutes); no file keeps a date axis's base interval, so it is an empty interval of 0 ms.
package app.layout;

public final class DateSettings {
    /** The base interval of the date settings (Axis2 reads its length in milliseconds). */
    public final Interval baseInterval = new Interval();

    public Interval getBaseInterval() {
        return this.baseInterval;
    }

    /** A length of time in milliseconds. */
    public static final class Interval {
        public long millis;
    }
}
