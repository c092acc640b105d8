package app.codec;

/**
 * The Hebrew calendar: one era, Hebrew years 5343 to 5999 (Gregorian 1583 to 2239); the year that
 * starts in autumn of a Gregorian year is that year plus 3761, the one running at its start plus
 * 3760. Seven years of every 19 are leap years with a thirteenth month.
 */
public class CalendarTypeB extends CalendarSystem {
    @Override
    public int getType() {
        return 8;
    }

    @Override
    public int[] getMonthCounts() {
        return new int[]{1};
    }

    @Override
    public int getMinYear() {
        return 1583;
    }

    @Override
    public int getMaxYear() {
        return 2239;
    }

    @Override
    public int toCalendarYear(int gregorianYear) {
        return gregorianYear + 3760;
    }

    @Override
    public boolean isValidDay(int year, int era) {
        return (7 * year + 1) % 19 < 7;
    }
}
