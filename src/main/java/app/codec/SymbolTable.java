package app.codec;

import java.text.DateFormatSymbols;
import java.time.DayOfWeek;
import java.time.Month;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * A culture's day, month and era names as a DateFormatter reads them: weekdays from Sunday (7),
 * months from the first (13; the last is empty where a year has 12), altMonthNames the era names
 * from the current era back. fromSymbols takes them from the JDK's locale data; the static tables
 * are the names a few cultures use in place of those (DateFormatter.initSymbols says which goes
 * where): the stand-alone forms, and the Hebrew calendar's letters and month names.
 */
public final class SymbolTable {
    public String[] shortWeekdays;
    public String[] longWeekdays;
    public String[] longMonths;
    public String[] shortMonths;
    public String[] altMonthNames;
    public String[] hebrewWeekdays;

    private static final Locale HE = new Locale("he", "IL");
    private static final Locale AR = new Locale("ar");
    private static final Locale RU = new Locale("ru", "RU");

    // Hebrew: the JDK's long and short day names, the Hebrew calendar's day letters and months.
    public static final String[] heLongDays = days(HE, TextStyle.FULL);
    public static final String[] hiLongDays = days(HE, TextStyle.SHORT);
    public static final String[] heWeekdays = {"\u05D0", "\u05D1", "\u05D2", "\u05D3", "\u05D4", "\u05D5", "\u05E9"};
    /** The Hebrew calendar's months in Hebrew, Tishrei to Elul with Adar I and Adar II. */
    public static final String[] ruAltMonths = {"\u05EA\u05E9\u05E8\u05D9", "\u05D7\u05E9\u05D5\u05DF",
            "\u05DB\u05E1\u05DC\u05D5", "\u05D8\u05D1\u05EA", "\u05E9\u05D1\u05D8", "\u05D0\u05D3\u05E8 \u05D0",
            "\u05D0\u05D3\u05E8 \u05D1", "\u05E0\u05D9\u05E1\u05DF", "\u05D0\u05D9\u05D9\u05E8",
            "\u05E1\u05D9\u05D5\u05DF", "\u05EA\u05DE\u05D5\u05D6", "\u05D0\u05D1", "\u05D0\u05DC\u05D5\u05DC"};
    public static final String[] defaultLongMonths = months(HE, TextStyle.FULL_STANDALONE);
    public static final String[] heMonths = eras(HE);
    // Arabic: one set of names for long and short.
    public static final String[] arLongDays = days(AR, TextStyle.FULL);
    public static final String[] arMonths = months(AR, TextStyle.FULL);
    public static final String[] arAltMonths = eras(AR);
    // Russian: stand-alone names (ruShortMonths the full months, ruLongMonths the short ones).
    public static final String[] ruLongDays = days(RU, TextStyle.FULL_STANDALONE);
    public static final String[] ruShortDays = days(RU, TextStyle.SHORT_STANDALONE);
    public static final String[] ruShortMonths = months(RU, TextStyle.FULL_STANDALONE);
    public static final String[] ruLongMonths = months(RU, TextStyle.SHORT_STANDALONE);
    public static final String[] hiShortDays = days(new Locale("hi", "IN"), TextStyle.SHORT);
    // Stand-alone long day names (Finnish, Ukrainian) and months (German).
    public static final String[] fiShortMonths = days(new Locale("fi", "FI"), TextStyle.FULL_STANDALONE);
    public static final String[] ukShortMonths = days(new Locale("uk", "UA"), TextStyle.FULL_STANDALONE);
    public static final String[] deLongMonths = months(Locale.GERMANY, TextStyle.FULL_STANDALONE);

    public static SymbolTable fromSymbols(DateFormatSymbols symbols) {
        SymbolTable table = new SymbolTable();
        table.longWeekdays = fromSunday(symbols.getWeekdays());
        table.shortWeekdays = fromSunday(symbols.getShortWeekdays());
        table.hebrewWeekdays = table.shortWeekdays;
        table.longMonths = copyNames(symbols.getMonths());
        table.shortMonths = copyNames(symbols.getShortMonths());
        table.altMonthNames = newestFirst(symbols.getEras());
        return table;
    }

    /** A copy, so changing one table leaves the JDK's array alone. */
    public static String[] copyNames(String[] names) {
        return names.clone();
    }

    // DateFormatSymbols keeps index 0 empty and Sunday at 1.
    private static String[] fromSunday(String[] days) {
        String[] out = new String[7];
        System.arraycopy(days, 1, out, 0, 7);
        return out;
    }

    private static String[] newestFirst(String[] eras) {
        String[] out = new String[eras.length];
        for (int i = 0; i < eras.length; i++) {
            out[i] = eras[eras.length - 1 - i];
        }
        return out;
    }

    private static String[] days(Locale locale, TextStyle style) {
        String[] out = new String[7];
        for (int i = 0; i < 7; i++) {
            out[i] = DayOfWeek.SUNDAY.plus(i).getDisplayName(style, locale);
        }
        return out;
    }

    private static String[] months(Locale locale, TextStyle style) {
        String[] out = new String[13];
        for (int i = 0; i < 12; i++) {
            out[i] = Month.of(i + 1).getDisplayName(style, locale);
        }
        out[12] = "";
        return out;
    }

    private static String[] eras(Locale locale) {
        return newestFirst(new DateFormatSymbols(locale).getEras());
    }
}
