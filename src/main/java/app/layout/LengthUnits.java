/*
 * Parses length strings ending in a two-letter unit (in, pt, cm, pc, px, mm) and converts them to
 * centimetres, points, integer units, twips or pixels. Each converter returns 0 for a string that
 * fails isValidLength, and only applyLength handles percentages.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.ContentTypeTable;
import app.codec.GeometryUtil;
import app.codec.MessageFormatter;
import app.codec.StringUtil;

public final class LengthUnits {

    /**
     * Order matters: every converter branches on this index, from 0 for in to 5 for mm.
     */
    public static final ContentTypeTable unitTable = new ContentTypeTable("in", "pt", "cm", "pc", "px", "mm");

    /**
     * The string needs at least three characters, so at least one comes before the unit, and its
     * last two characters must be found at index 0 to 5. For example, "pt" alone and "12em" both
     * fail.
     */
    public static boolean isValidLength(String str) {
        if (StringUtil.isNotEmpty(str) && str.length() >= 3) {
            int unitIndex = unitTable.indexOf(str.substring(str.length() - 2, (str.length() - 2) + 2));
            return unitIndex >= 0 && unitIndex <= 5;
        }
        return false;
    }

    /**
     * Everything before the last two characters is parsed, so "2.5cm" gives 2.5.
     */
    public static double parseNumber(String str) {
        return AlignmentUtil.parseDouble(str.substring(0, (str.length() - 2) + 0));
    }

    public static String getUnitSuffix(String str) {
        return str.substring(str.length() - 2, (str.length() - 2) + 2);
    }

    /**
     * The final fallthrough is mm, divided by 10; pc and px go through points multiplied by 12 and
     * 0.75.
     */
    public static double toCentimeters(String str) {
        if (!isValidLength(str)) {
            return 0.0d;
        }
        double value = parseNumber(str);
        String unitSuffix = getUnitSuffix(str);
        int unitIndex = unitTable.indexOf(unitSuffix);
        if (unitIndex == 0) {
            return value * 2.54d;
        }
        if (unitIndex == 1) {
            return GeometryUtil.pointsToCentimeters(value);
        }
        if (unitIndex == 2) {
            return value;
        }
        if (unitIndex == 3) {
            return GeometryUtil.pointsToCentimeters(value) * 12.0d;
        }
        if (unitIndex == 4) {
            return GeometryUtil.pointsToCentimeters(value) * 0.75d;
        }
        return value / 10.0d;
    }

    public static double toPoints(String str) {
        if (!isValidLength(str)) {
            return 0.0d;
        }
        double value = parseNumber(str);
        String unitSuffix = getUnitSuffix(str);
        int unitIndex = unitTable.indexOf(unitSuffix);
        double factor;
        if (unitIndex != 0) {
            if (unitIndex == 1) {
                return value;
            }
            // The factors per unit are 12 for pc, 0.75 for px, about 2.835 for mm and about 28.35
            // for cm, so "2.5cm" gives about 70.87 points.
            factor = unitIndex != 3 ? unitIndex != 4 ? unitIndex != 5 ? 28.34645669291339d : 2.834645669291339d : 0.75d : 12.0d;
        } else {
            factor = 72.0d;
        }
        return value * factor;
    }

    public static int toIntUnits(String str) {
        if (!isValidLength(str)) {
            return 0;
        }
        double value = parseNumber(str);
        String unitSuffix = getUnitSuffix(str);
        int unitIndex = unitTable.indexOf(unitSuffix);
        if (unitIndex == 0) {
            return GeometryUtil.inchesToUnits(value);
        }
        if (unitIndex == 1) {
            return GeometryUtil.pointsToUnits(value);
        }
        if (unitIndex == 2) {
            return GeometryUtil.centimetersToUnits(value);
        }
        if (unitIndex == 3) {
            return GeometryUtil.pointsToUnits(value * 12.0d);
        }
        if (unitIndex == 4) {
            return GeometryUtil.pointsToUnits(value * 0.75d);
        }
        return GeometryUtil.millimetersToUnits(value);
    }

    /**
     * A value ending in % sets textStyle.percent and leaves textFormat unchanged; for example,
     * "150%" gives 150.0. Any other value is stored under key i as twips.
     */
    public static void applyLength(String str, OdfTextStyle textStyle, TextFormat textFormat, int i) {
        if (str.endsWith("%")) {
            textStyle.percent = AlignmentUtil.parseDouble(str.replace("%", ""));
            return;
        }
        textFormat.setValue(i, toTwips(str));
    }

    public static int toTwips(String str) {
        double points;
        // A bare number is taken as points, so "12" is read as "12pt"; without this step it would
        // fail validation and give 0.
        if (AlignmentUtil.isNumeric(str)) {
            str = MessageFormatter.format("{0}pt", str);
        }
        points = toPoints(str);
        return GeometryUtil.pointsToTwips(points);
    }

    public static int toPixelsRounded(String str) {
        return GeometryUtil.pointsToPixels(toPoints(str));
    }
}
