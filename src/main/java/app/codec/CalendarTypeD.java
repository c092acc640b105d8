package app.codec;

/**
 * The Japanese calendar: Gregorian months and leap years, years counted in the emperors' eras
 * (5 Reiwa from 2019, 4 Heisei from 1989, 3 Showa from 1926, 2 Taisho from 1912, 1 Meiji from
 * 1868), covering 1868 to 9999.
 */
public class CalendarTypeD extends CalendarSystem {
    private static final int[] ERA_START = {1868, 1912, 1926, 1989, 2019};

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public int[] getMonthCounts() {
        return new int[]{5, 4, 3, 2, 1};
    }

    @Override
    public int getMinYear() {
        return 1868;
    }

    @Override
    public int getMaxYear() {
        return 9999;
    }

    @Override
    public int toCalendarYear(int gregorianYear) {
        for (int era = ERA_START.length - 1; era >= 0; era--) {
            if (gregorianYear >= ERA_START[era]) {
                return gregorianYear - ERA_START[era] + 1;
            }
        }
        return gregorianYear;
    }

    @Override
    public boolean isValidDay(int year, int era) {
        int gregorian = year + ERA_START[(era <= 0 || era > ERA_START.length ? ERA_START.length : era) - 1] - 1;
        return gregorian % 4 == 0 && (gregorian % 100 != 0 || gregorian % 400 == 0);
    }
}
