package app.codec;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A culture: the locale whose number and date conventions text is read and written with.
 * Its date conventions come from the JDK's locale data, the patterns written in the formatter's
 * letters (d, M, y, h, H, m, s, f, tt, g): amPm holds the date separator and dateSep the time
 * separator, firstTimeMarker and secondTimeMarker the AM and PM designators, as DateFormatter
 * reads them. calendarSource is the kind of calendar the locale asks for (its "ca" extension:
 * 3 Japanese, 6 Hijri, 8 Hebrew, otherwise 1 Gregorian); the calendar itself is made on first use.
 */
public class FontLogger implements LocaleProvider {
    public final Locale locale;
    public final String tag;
    public int calendarSource;
    public CalendarSystem calendar;
    public String amPm;
    public String dateSep;
    public String firstTimeMarker;
    public String secondTimeMarker;
    public String shortDatePattern;
    public String longDatePattern;
    public String shortTimePattern;
    public String longTimePattern;
    public String monthDayPattern = "MMMM dd";
    public String yearMonthPattern = "yyyy MMMM";
    public String rfc1123Pattern = "ddd, dd MMM yyyy HH':'mm':'ss 'GMT'";
    public String sortableDateTimePattern = "yyyy'-'MM'-'dd'T'HH':'mm':'ss";
    public String universalSortablePattern = "yyyy'-'MM'-'dd HH':'mm':'ss'Z'";
    public String fallbackPattern;

    public FontLogger(Locale locale) {
        this.locale = locale;
        this.tag = locale.toLanguageTag();
        String ca = locale.getUnicodeLocaleType("ca");
        this.calendarSource = ca == null ? 1 : ca.equals("japanese") ? 3 : ca.startsWith("islamic") ? 6 : ca.equals("hebrew") ? 8 : 1;
        String shortDate = javaPattern(DateFormat.getDateInstance(DateFormat.SHORT, locale));
        String shortTime = javaPattern(DateFormat.getTimeInstance(DateFormat.SHORT, locale));
        this.shortDatePattern = toFormatterPattern(shortDate);
        this.longDatePattern = toFormatterPattern(javaPattern(DateFormat.getDateInstance(DateFormat.FULL, locale)));
        this.shortTimePattern = toFormatterPattern(shortTime);
        this.longTimePattern = toFormatterPattern(javaPattern(DateFormat.getTimeInstance(DateFormat.MEDIUM, locale)));
        this.fallbackPattern = this.longDatePattern + " " + this.longTimePattern;
        this.amPm = separator(shortDate, "dMy", "/");
        this.dateSep = separator(shortTime, "Hhm", ":");
        String[] amPmStrings = DateFormatSymbols.getInstance(locale).getAmPmStrings();
        this.firstTimeMarker = amPmStrings[0];
        this.secondTimeMarker = amPmStrings[1];
    }

    /** The culture of a language tag such as "ja-JP". */
    public FontLogger(String name) {
        this(Locale.forLanguageTag(name));
    }

    /** A new calendar of the kind calendarSource names. */
    public static CalendarSystem createCalendar(int kind) {
        switch (kind) {
            case 3:
                return new CalendarTypeD();
            case 6:
                return new CalendarTypeC();
            case 8:
                return new CalendarTypeB();
            default:
                return new CalendarTypeA();
        }
    }

    private static String javaPattern(DateFormat format) {
        return format instanceof SimpleDateFormat ? ((SimpleDateFormat) format).toPattern() : "";
    }

    /** The first run of other characters between two field letters, trimmed; the fallback when none. */
    private static String separator(String pattern, String fieldLetters, String fallback) {
        int i = 0;
        while (i < pattern.length() && fieldLetters.indexOf(pattern.charAt(i)) < 0) {
            i++;
        }
        while (i < pattern.length() && fieldLetters.indexOf(pattern.charAt(i)) >= 0) {
            i++;
        }
        int start = i;
        while (i < pattern.length() && fieldLetters.indexOf(pattern.charAt(i)) < 0) {
            i++;
        }
        if (i >= pattern.length()) {
            return fallback;
        }
        String sep = pattern.substring(start, i).replace("'", "").trim();
        return sep.isEmpty() ? fallback : sep;
    }

    /**
     * A JDK pattern in the formatter's letters: EEEE dddd, E ddd, a tt, y yyyy, L M, S f, k H, K h,
     * G g; time zone fields are left out with the space before them.
     */
    public static String toFormatterPattern(String pattern) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            if (c == '\'') {
                int close = pattern.indexOf('\'', i + 1);
                close = close < 0 ? pattern.length() - 1 : close;
                sb.append(pattern, i, close + 1);
                i = close + 1;
                continue;
            }
            if (!(c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z')) {
                sb.append(c);
                i++;
                continue;
            }
            int start = i;
            while (i < pattern.length() && pattern.charAt(i) == c) {
                i++;
            }
            int n = i - start;
            switch (c) {
                case 'E':
                    sb.append(n >= 4 ? "dddd" : "ddd");
                    break;
                case 'a':
                case 'b':
                case 'B':
                    sb.append("tt");
                    break;
                case 'y':
                case 'u':
                    sb.append(n == 2 ? "yy" : "yyyy");
                    break;
                case 'L':
                case 'M':
                case 'd':
                case 'H':
                case 'h':
                case 'm':
                case 's':
                    sb.append(String.valueOf(c == 'L' ? 'M' : c).repeat(n));
                    break;
                case 'S':
                    sb.append("f".repeat(n));
                    break;
                case 'k':
                    sb.append("H".repeat(n));
                    break;
                case 'K':
                    sb.append("h".repeat(n));
                    break;
                case 'G':
                    sb.append('g');
                    break;
                case 'z':
                case 'Z':
                case 'v':
                case 'V':
                case 'X':
                case 'x':
                case 'O':
                    while (sb.length() > 0 && Character.isWhitespace(sb.charAt(sb.length() - 1))) {
                        sb.setLength(sb.length() - 1);
                    }
                    break;
                default:
                    sb.append('\'').append(String.valueOf(c).repeat(n)).append('\'');
                    break;
            }
        }
        return sb.toString().trim();
    }

    // Stand-in: the culture's flags (ColumnMarkerNode tests bits 1, 9 and 13 to pick the calendar of a date field with \h) are not kept; 0 gives calendar 0, the one the field uses without a calendar switch.
    public int getFlags() {
        return 0;
    }
}
