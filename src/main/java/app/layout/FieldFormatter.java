package app.layout;

import app.codec.JsonFormattable;

/**
 * Formats a field's date by a date-time picture (the \@ switch): M month, d day, y year, h/H hour
 * (12/24-hour), m minutes; one letter no leading zero, two letters two digits, MMM/ddd short
 * names and MMMM/dddd full names, yy two-digit and yyyy four-digit year; AM/PM and am/pm give the
 * designator; text in single quotes and any other character is copied.
 */
public final class FieldFormatter {
    private static final String[] MONTHS = { "January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December" };
    private static final String[] DAYS = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday",
            "Saturday" };

    /** Names are the English ones whatever the language id; the calendar is the Gregorian one. */
    public static String formatField(String picture, JsonFormattable date, int languageId, int calendarType) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < picture.length()) {
            char c = picture.charAt(i);
            if (c == '\'') {
                int end = picture.indexOf('\'', i + 1);
                if (end < 0) end = picture.length();
                out.append(picture, i + 1, end);
                i = end + 1;
                continue;
            }
            if (picture.startsWith("AM/PM", i) || picture.startsWith("am/pm", i)) {
                String designator = date.getHour() < 12 ? "AM" : "PM";
                out.append(c == 'A' ? designator : designator.toLowerCase());
                i += 5;
                continue;
            }
            int n = 1;
            while (i + n < picture.length() && picture.charAt(i + n) == c) n++;
            switch (c) {
                case 'M':
                    out.append(n >= 4 ? MONTHS[date.getMonth() - 1]
                            : n == 3 ? MONTHS[date.getMonth() - 1].substring(0, 3) : number(date.getMonth(), n));
                    break;
                case 'd':
                    out.append(n >= 4 ? DAYS[date.getDayOfWeek()]
                            : n == 3 ? DAYS[date.getDayOfWeek()].substring(0, 3) : number(date.getDay(), n));
                    break;
                case 'y':
                    out.append(n >= 3 ? number(date.getYear(), 4) : number(date.getYear() % 100, 2));
                    break;
                case 'h':
                    out.append(number((date.getHour() + 11) % 12 + 1, n));
                    break;
                case 'H':
                    out.append(number(date.getHour(), n));
                    break;
                case 'm':
                    out.append(number(date.getMinute(), n));
                    break;
                default:
                    out.append(picture, i, i + n);
            }
            i += n;
        }
        return out.toString();
    }

    private static String number(int value, int digits) {
        String s = Integer.toString(value);
        while (s.length() < Math.min(digits, 4)) s = "0" + s;
        return s;
    }

    // Stand-in: formatting a date with a standard format ("d") and a culture's date formatter (ShapeLayoutBuilder's signature line) is not written; the formatter is an app.codec.DateFormatter, kept as Object because that type is not in the build.
    public static String format(JsonFormattable date, String format, Object formatter) {
        return null;
    }

    // Stand-in: formatting a field result's text by its options, range and list use (FieldResult.formatText) is not written; the text is given back unformatted.
    public static Object format(app.codec.TextBuffer text, app.codec.FormatOptions options, ReaderContext range, boolean isList) {
        return text;
    }
}
