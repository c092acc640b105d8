/*
 * Describes an image size as a number with a unit code, where the static table registers 0 for pt
 * and 1 for %. parse builds one from text, resolve turns it into an absolute number against a
 * default, and a negative value marks it as unset.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.StringUtil;
import app.codec.UnitCodes;

public class ImageDimension implements Cloneable {
    public int unit = 0;
    public double value = -1.0D;
    public static UnitCodes unitCodes;

    public static boolean hasValue(ImageDimension d) {
        return d != null && d.value >= 0.0D;
    }

    public static double resolve(ImageDimension dim, double defaultValue) {
        if (!hasValue(dim)) return defaultValue;

        switch (dim.unit) {
            case 0:
                return dim.value;
            case 1:
                // Percent of the default: value 50 against default 200 gives 100.
                return defaultValue * dim.value / 100.0D;
        }
        throw new IllegalStateException("Undefined MergeFieldImageDimensionUnit has been encountered.");
    }

    public static ImageDimension parse(String raw, String unitText) {
        double number = AlignmentUtil.parseDouble(raw);
        if (Double.isNaN(number)) return null;

        int code = 0;
        // Missing unit text keeps code 0 (pt); an unknown unit makes parse return null.
        if (StringUtil.hasText(unitText)) {
            code = unitCodes.lookup(unitText);
            if (UnitCodes.isError(code)) return null;
        }
        ImageDimension dim = new ImageDimension();
        dim.value = number;
        dim.unit = code;
        return dim;
    }

    public final ImageDimension copy() {
        try {
            return (ImageDimension) clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    static {
        unitCodes = new UnitCodes(false);
        unitCodes.register("pt", 0, true);
        unitCodes.register("%", 1, true);
    }
}
