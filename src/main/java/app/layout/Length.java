/*
 * Holds a length as a number plus an integer unit code, and can give it in points, write it as CSS
 * text and compare it with another length. The same unit codes drive every method: 1 in, 2 cm, 3
 * mm, 4 pt, 5 pc, 6 px, 7 em, 8 ex, 9 rem.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.BitArrays;
import app.codec.GeometryUtil;
import app.codec.MathUtil;

/**
 * Represents a single value with a unit.
 */
public class Length extends CssValue {

    /**
     * Gets the number of points represented by this unit.
     *
     * @return The value in points.
     */
    public final double toPoints() {
        // Absolute units scale to points at 72 per inch, so 2.54 cm and 25.4 mm both give 72.
        // Points and every other code, the font-relative ones included, fall to the default and
        // come back unchanged.
        switch (_unitType) {
            case 1: // in
                return _value * 72;
            case 2: // cm
                return _value * 28.34645669291339;
            case 3: // mm
                return _value * 2.834645669291339;
            case 5: // pc
                return _value * 12;
            case 6: // px
                return GeometryUtil.pixelsToPoints(_value);
            default:
                return _value;
        }
    }

    /**
     * Initializes a new instance of the {@link Length} class.
     *
     * @param value The value.
     * @param units The unit.
     */
    public Length(double value, int units) {
        super(4, value);
        _value = value;
        _unitType = units;
    }

    public double _value;
    public int _unitType;

    @Override
    public final double getNumericValue() {
        return _value;
    }

    @Override
    public final void appendTo(StringBuilder builder) {
        String unitStr;

        // An unknown unit code gets an empty suffix, so only the number is written.
        switch (_unitType) {
            case 4:
                unitStr = "pt";
                break;
            case 5:
                unitStr = "pc";
                break;
            case 1:
                unitStr = "in";
                break;
            case 2:
                unitStr = "cm";
                break;
            case 3:
                unitStr = "mm";
                break;
            case 7:
                unitStr = "em";
                break;
            case 8:
                unitStr = "ex";
                break;
            case 6:
                unitStr = "px";
                break;
            case 9:
                unitStr = "rem";
                break;
            default:
                unitStr = "";
                break;
        }

        BitArrays.appendFormat(builder, "{0}{1}", AlignmentUtil.formatNumber(_value), unitStr);
    }

    @Override
    public final boolean valueEquals(CssValue obj) {
        if (!(obj instanceof Length)) {
            return false;
        }

        Length other = (Length) obj;
        // Numbers within 0.005 of each other match, but the units must be identical, so 1 in and
        // 72 pt are not equal.
        return MathUtil.approxEquals(_value, other._value, 0.005) && _unitType == other._unitType;
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 397 ^ _unitType;
    }

    public final boolean isFontRelative() {
        // em, ex and rem
        return _unitType == 7 || _unitType == 8 || _unitType == 9;
    }
}
