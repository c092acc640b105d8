package app.codec;

/**
 * A calendar a culture counts dates in: its kind (1 Gregorian, 3 Japanese, 6 Hijri, 8 Hebrew), its
 * eras (newest first, as numbers), the span of Gregorian years it covers and how a Gregorian year
 * reads in it. A non-lenient calendar rejects dates outside its rules.
 */
public abstract class CalendarSystem implements Cloneable {
    public boolean lenient = true;

    public abstract int getType();

    /** The era numbers, newest first; one entry per era. */
    public abstract int[] getMonthCounts();

    /** First Gregorian year covered. */
    public abstract int getMinYear();

    /** Last Gregorian year covered. */
    public abstract int getMaxYear();

    /** The year of this calendar that the Gregorian year starts in. */
    public abstract int toCalendarYear(int gregorianYear);

    /** Whether the year (of this calendar, in the era; 0 the current era) is a leap year. */
    public abstract boolean isValidDay(int year, int era);

    public Object copyCalendar() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
