package app.layout;

import app.codec.AlignmentUtil;
import app.codec.BitArrays;

/**
* represents a percent value. the unit of this value is '%'.
* example: 6.8%, 8.4%
*/
public final class PercentValue
    extends CssValue
{

    //========
    // fields
    //========

    /** the number of value. */
    public double percentValue;

    //===============
    // the properties
    //===============

    /** gets the number of value.  */
    @Override
    public final double getNumericValue() {
        return this.percentValue;
    }

    //=============
    // constructor
    //=============


    /** creates the instance of {@link PercentValue}.
    * @param percent_value the number of value of a length.
    */
    public PercentValue(double percent_value) {
        // initialize base class.
        super(
            5,
            percent_value);

        // Kept as written, so "6.8%" holds 6.8, not 0.068.
        this.percentValue = percent_value;
    }

    //===========
    // functions
    //===========

    @Override
    public final void appendTo(StringBuilder builder) {
        // Writes the formatted number followed by "%", for example 6.8 becomes "6.8%".
        BitArrays.appendFormat(
            builder,
            "{0}%",
            AlignmentUtil.formatNumber(
                this.percentValue));
    }
}
