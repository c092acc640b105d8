package app.codec;

/** The Gregorian calendar: one era, years 1 to 9999, a leap year every 4 years but not every 100 unless every 400. */
public class CalendarTypeA extends CalendarSystem {
    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int[] getMonthCounts() {
        return new int[]{1};
    }

    @Override
    public int getMinYear() {
        return 1;
    }

    @Override
    public int getMaxYear() {
        return 9999;
    }

    @Override
    public int toCalendarYear(int gregorianYear) {
        return gregorianYear;
    }

    @Override
    public boolean isValidDay(int year, int era) {
        return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
    }
}
