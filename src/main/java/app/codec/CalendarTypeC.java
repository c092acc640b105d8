package app.codec;

/**
 * The tabular Hijri calendar: one era, Gregorian years 622 to 9666; a Hijri year is about 32/33 of
 * a Gregorian one. Eleven years of every 30 are leap years.
 */
public class CalendarTypeC extends CalendarSystem {
    @Override
    public int getType() {
        return 6;
    }

    @Override
    public int[] getMonthCounts() {
        return new int[]{1};
    }

    @Override
    public int getMinYear() {
        return 622;
    }

    @Override
    public int getMaxYear() {
        return 9666;
    }

    @Override
    public int toCalendarYear(int gregorianYear) {
        return (int) Math.floor((gregorianYear - 622) * 33.0 / 32.0) + 1;
    }

    @Override
    public boolean isValidDay(int year, int era) {
        return (14 + 11 * year) % 30 < 11;
    }
}
