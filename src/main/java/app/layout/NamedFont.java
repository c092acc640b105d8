/*
 * Value with code 6 that wraps a string; numeric conversions parse the string with
 * FormattedNumberValue, and text formatting looks for a date style in it.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.JsonFormattable;
import app.layout.ref.DoubleHolder;

public class NamedFont extends AbstractValue
{
	public String fontName;
	
	@Override
	public final int getCode() 
	{
		return 6;
	}

	@Override
	public final boolean fillDouble(DoubleHolder double1)
	{
		
		// When the string is numeric, its value is written to the holder and true is returned;
		// otherwise the holder gets 0.0 and the result is false.
		FormattedNumberValue format3 = FormattedNumberValue.parse(fontName);
		if(format3!=null)
		{
			double1.value = format3.value; 
			return true;
		}
		else
		{
			double1.value = 0.0;
			return false;
		}
	}
    
    /**
     * Create run from format.
     */
	@Override
    public final ResultPair createRun(CharRunList programState, boolean uppercase, boolean preserveCase,
        FieldPictureFormatter transform)
    {
		// Returns null when the name is not numeric; the transform is tried first, as FormattedNumberValue does.
		FormattedNumberValue format = FormattedNumberValue.parse(fontName);
		// The parsed number is formatted by FormattedNumberValue.formatValue with the same
		// options.
		if( format != null)
			return FormattedNumberValue.formatValue(format.value, programState, uppercase, preserveCase,transform);
		else
			return null;
    }
    
	@Override
    public final String formatText(String text, int formatters, FieldPictureFormatter transform)
    {
    	DateFieldFormatter timeFormatter = null;
        String fullName = fontName;
        // The whole string is tried as a date style first. If that gives MIN_VALUE, each part from
        // DateFieldFormatter.splitter is tried, and the last part that parses wins; for example,
        // if two parts both parse, the second part's style is used. When no style is found, null
        // is returned.
        JsonFormattable direction = AlignmentUtil.parseDate(fullName);
        JsonFormattable none = JsonFormattable.MIN_VALUE;
        if(JsonFormattable.areEqual(direction, none))
        {
            // keep the last style found among the pattern parts
            direction = none;
            for(String r : DateFieldFormatter.splitter.split(fullName))
            {
            	JsonFormattable style = AlignmentUtil.parseDate(r);
            	if(!JsonFormattable.areEqual(style, JsonFormattable.MIN_VALUE)) direction = style;
            }
        }
        if(!JsonFormattable.areEqual(direction, JsonFormattable.MIN_VALUE))
        timeFormatter = new DateFieldFormatter(direction);
        
        if(timeFormatter != null)
		return  timeFormatter.formatText(text,formatters,null);
        return null;
    }
	
	@Override
	public final String getText()
	{
		return fontName;
	}
	
	public NamedFont(String str) {
		this.fontName=str;
	}
}
