package app.codec;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * A numeric picture of a field ("#,##0.00", "0.0;(0.0)", "$#,##0"): 0 a digit, # a digit or a
 * space, x a digit or nothing, . the decimal point, , grouping of the whole part, - a minus sign for
 * a negative result (a space otherwise), + a plus or minus sign, 'text' and any other char literal.
 * Up to three sections split by ';': positive, negative (written without sign), zero. The whole
 * part's digits are written at its last placeholder; digits beyond the placeholders go in front.
 */
public final class NumberPicture {
    private NumberPicture() {
    }

    public static String format(double value, String picture, boolean localized) {
        DecimalFormatSymbols sym = DecimalFormatSymbols.getInstance(localized ? AppEnvironment.current().locale : Locale.ROOT);
        if (picture == null || picture.isEmpty()) {
            String s = AlignmentUtil.format(value);
            return s.replace('.', sym.getDecimalSeparator());
        }
        ArrayList<String> sections = split(picture);
        String p = sections.get(0);
        boolean negSection = false;
        if (value < 0 && sections.size() > 1) {
            p = sections.get(1);
            negSection = true;
        } else if (value == 0 && sections.size() > 2) {
            p = sections.get(2);
        }
        // The placeholders of the whole part and of the fraction.
        StringBuilder intPlaces = new StringBuilder(), fracPlaces = new StringBuilder();
        boolean dot = false, grouping = false, sign = false;
        for (int i = 0; i < p.length(); i++) {
            char c = p.charAt(i);
            if (c == '\'') i = skipQuoted(p, i);
            else if (c == '.' && !dot) dot = true;
            else if (c == '0' || c == '#' || c == 'x') (dot ? fracPlaces : intPlaces).append(c);
            else if (c == ',' && !dot && intPlaces.length() > 0) grouping = true;
            else if (c == '-' || c == '+') sign = true;
        }
        BigDecimal abs = BigDecimal.valueOf(Math.abs(value)).setScale(fracPlaces.length(), RoundingMode.HALF_UP);
        String plain = abs.toPlainString();
        int point = plain.indexOf('.');
        String whole = point < 0 ? plain : plain.substring(0, point);
        String frac = point < 0 ? "" : plain.substring(point + 1);
        if (whole.equals("0")) whole = "";
        boolean negative = value < 0 && abs.signum() != 0;
        String wholeText = fillWhole(whole, intPlaces.toString(), grouping, sym.getGroupingSeparator());

        StringBuilder out = new StringBuilder();
        int intSeen = 0, fracSeen = 0;
        boolean dotSeen = false;
        for (int i = 0; i < p.length(); i++) {
            char c = p.charAt(i);
            if (c == '\'') {
                int end = skipQuoted(p, i);
                out.append(p, i + 1, Math.min(end, p.length()));
                i = end;
            } else if (c == '.' && !dotSeen) {
                dotSeen = true;
                out.append(sym.getDecimalSeparator());
            } else if ((c == '0' || c == '#' || c == 'x') && !dotSeen) {
                if (++intSeen == intPlaces.length()) out.append(wholeText);
            } else if (c == '0' || c == '#' || c == 'x') {
                out.append(frac.charAt(fracSeen++));
            } else if (c == ',' && !dotSeen && intPlaces.length() > 0) {
                // grouping, written with the digits
            } else if (c == '-') {
                out.append(negative && !negSection ? '-' : ' ');
            } else if (c == '+') {
                out.append(negative && !negSection ? '-' : abs.signum() == 0 ? ' ' : '+');
            } else {
                out.append(c);
            }
        }
        if (intPlaces.length() == 0 && !whole.isEmpty()) out.insert(0, whole);
        if (negative && !negSection && !sign) out.insert(0, '-');
        return out.toString();
    }

    /** The digits over the placeholders from the right: 0 gives 0, # a space and x nothing where no digit is left. */
    private static String fillWhole(String digits, String places, boolean grouping, char separator) {
        StringBuilder sb = new StringBuilder();
        int d = digits.length() - 1, count = 0;
        for (int k = places.length() - 1; k >= 0; k--) {
            char c = places.charAt(k);
            if (d >= 0) {
                if (grouping && count > 0 && count % 3 == 0) sb.append(separator);
                sb.append(digits.charAt(d--));
                count++;
            } else if (c == '0') {
                if (grouping && count > 0 && count % 3 == 0) sb.append(separator);
                sb.append('0');
                count++;
            } else if (c == '#') {
                sb.append(' ');
            }
        }
        while (d >= 0) {
            if (grouping && count > 0 && count % 3 == 0) sb.append(separator);
            sb.append(digits.charAt(d--));
            count++;
        }
        return sb.reverse().toString();
    }

    private static int skipQuoted(String p, int i) {
        int end = p.indexOf('\'', i + 1);
        return end < 0 ? p.length() : end;
    }

    private static ArrayList<String> split(String picture) {
        ArrayList<String> list = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < picture.length(); i++) {
            char c = picture.charAt(i);
            if (c == '\'') i = skipQuoted(picture, i);
            else if (c == ';') {
                list.add(picture.substring(start, i));
                start = i + 1;
            }
        }
        list.add(picture.substring(start));
        return list;
    }
}
