package app.layout;

import app.codec.JsonFormattable;
import java.util.Locale;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;

/**
 * The chart engine's text helpers: number format codes (spreadsheet format codes such as "0.00",
 * "#,##0", "0%", "yyyy-mm-dd") applied to chart values, in the invariant culture, through Apache
 * POI's format engine. Dates are OLE automation serials (days since 1899-12-30).
 */
public final class TextFactory {
    private static final JsonFormattable SERIAL_ZERO = new JsonFormattable(1899, 12, 30);
    private static final double TICKS_PER_DAY = 864_000_000_000.0;

    private TextFactory() {
    }

    private static DataFormatter formatter() {
        return new DataFormatter(Locale.ROOT);
    }

    /** True when the format code shows a date or a time. */
    public static boolean isDateFormat(String format) {
        return format != null && DateUtil.isADateFormat(-1, format);
    }

    /** The date of an OLE automation serial. */
    public static JsonFormattable toSerial(double serial) {
        return SERIAL_ZERO.plusDays(serial);
    }

    /** The date shown through a date format code. */
    public static String formatDateValue(JsonFormattable date, String format) {
        double serial = (date.getTicks() - SERIAL_ZERO.getTicks()) / TICKS_PER_DAY;
        return formatter().formatRawCellContents(serial, -1, format);
    }

    /** The number shown through a number format code. */
    public static String formatGeneral(double value, String format) {
        return formatter().formatRawCellContents(value, -1, format);
    }

    /**
     * How many slots of the given size a length covers, rounded up: the stride between labelled
     * ticks. A label 250 wide over slots of 100 gives 3.
     */
    public static int divideCeil(float slot, float length) {
        return (int) Math.ceil(length / slot);
    }

    /** A literal chart text (kind 0) showing the given string. */
    public static TextBlock createText(String text) {
        return new TextBlock(text);
    }

    /**
     * The point at x on the line through the packed points from and to (x in the low 32 bits, y
     * in the high): (0,0) and (1,2) at x 2 give (2,4). A vertical line keeps to's y.
     */
    public static long extrapolate(long from, long to, float x) {
        float x1 = Float.intBitsToFloat((int) from), y1 = Float.intBitsToFloat((int) (from >> 32));
        float x2 = Float.intBitsToFloat((int) to), y2 = Float.intBitsToFloat((int) (to >> 32));
        float y = x2 == x1 ? y2 : y1 + (y2 - y1) * (x - x1) / (x2 - x1);
        return app.codec.GeometryUtil.pack(x, y);
    }
}
