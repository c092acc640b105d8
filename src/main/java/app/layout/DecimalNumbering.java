package app.layout;

import app.util.BitmapUtils;
import app.codec.DefaultRange;
import app.codec.AlignmentUtil;
import app.codec.MessageFormatter;
import app.codec.RegexMatch;
import app.codec.StringUtil;

import java.util.ArrayList;

/**
 Represents a decimal-style numbering scheme.
 */
public final class DecimalNumbering extends MarkerHandler
{
    /**
     Gets the formatted label for a numbering level.
     @param numberLevel The ordinal numbering level.
     @return The generated label for the specified numbering level.
     */
    @Override
    public final String levelLabel(int numberLevel)
    {
        String level = "";

        for (int i = 0; i <= numberLevel; i++)
        {
            level = MessageFormatter.concat(level, BitmapUtils.intToString(i) + ".");
        }

        return level;
    }

    /**
     Determines the next number in the specified sequence.
     @param value The current value.
     @return The next value.
     */
    @Override
    public final String nextNumber(String value)
    {
        int numericValue = AlignmentUtil.tryParseInt(value);
        if (numericValue == Integer.MIN_VALUE)
            return "";

        return Integer.toString(numericValue + 1);
    }

    /**
     Determines whether the specified value is a first number for this numbering scheme.
     @param value The value to test.
     @return Whether the value is the first number.
     */
    @Override
    public final boolean isFirstNumber(String value)
    {
        return "1".equals(value);
    }

    public DefaultRange numberPattern =
            new DefaultRange("^\\d+(\\.|\\s|(?!.))", 0);

    /**
     Parses the label according to the numbering scheme.
     @param label The label to parse.
     @return Parsing result, or
     @b null if the label does not match this numbering scheme.
     */
    @Override
    public final MarkerMatch match(String label)
    {
        if (StringUtil.isBlank(label))
            return null;

        if (label.length() > 0 && label.charAt(0) == '0')
            return null;

        ArrayList<String> valueList = new ArrayList<String>();

        String values = label;
        RegexMatch match = null;
        int startIndex = 0;
        char trailingChar = '\u0000';

        do
        {
            match = this.numberPattern.match(values);

            if (!match.found)
                break;

            trailingChar = match.text().charAt(match.text().length() - 1 + 0);
            valueList.add(Character.isDigit(trailingChar) ? match.text() : match.text().substring(0, match.text().length() - 1 + 0));
            startIndex += match.text().length();
            values = MessageFormatter.remove(values, 0, match.end());
        }
        while (!StringUtil.matchesToken(match.text(), " ", true));

        if (valueList.size() == 0)
            return null;

        if (!this.autoUpdate)
        {
            if (trailingChar != '.')
                return null;
        }

        // convert the array list of string to a string array.
        String[] matchedValues = new String[valueList.size()];
        for (int index = 0; index < valueList.size(); index++)
            matchedValues[index] = valueList.get(index);

        // the consumed label part, trimmed.
        String unmatchedPart = MessageFormatter.trim(label.substring(0, startIndex + 0));

        // return both the extracted values and the consumed text
        return new MarkerMatch(matchedValues, unmatchedPart);
    }

    public DecimalNumbering()
    {
        super(false, true, 0);
    }
}
